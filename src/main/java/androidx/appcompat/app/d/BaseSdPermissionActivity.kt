/*
 * Lets a base activity, below Android R, ask the user to pick the external SD card's root in the
 * system document-tree picker before work goes on. requestSdPermission decides whether to prompt
 * and stores the caller's callback in the shared pendingCallback. onActivityResult checks the
 * picked tree, saves its URI and permission, and then either completes the request or prompts
 * again.
 */
package androidx.appcompat.app.d

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.provider.DocumentsContract
import android.widget.Toast
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import app.config.BaseActivity
import app.utils.PreferenceStore
import sdcard.SdRootDialog
import sdcard.SdRootRunnable
import storage.SdStorage
import app.util2.AppUtils
import java.util.regex.Pattern

abstract class BaseSdPermissionActivity : BaseActivity() {
    /**
     * Request code that onActivityResult matches, reused when the tree picker is reopened so that
     * a retry lands in the same branch.
     */
    private val requestCode = 500

    private val _sdStorage: SdStorage by lazy {
        SdStorage(this)
    }

    /**
     * onActivityResult reads characters 9 to 17 of this path to check the chosen tree; an empty or
     * short value turns that check off.
     */
    var storageRootPath: String = ""

    companion object {
        /**
         * Kept in the companion, so every instance shares it, and a second request made before a
         * result arrives replaces the first callback.
         */
        var pendingCallback: ((Boolean) -> Unit)? = null
    }

    var dialog: SdRootDialog? = null

    protected abstract fun initView()
    protected abstract fun initData()
    abstract fun onPermissionGranted()

    fun getSdStorage(): SdStorage = _sdStorage


    /**
     * Returns true when the prompt is shown and the callback waits for the picker result;
     * otherwise it calls callback(true) at once and returns false. From Android R on it never
     * prompts.
     */
    fun requestSdPermission(path: String, callback: (Boolean) -> Unit):Boolean {
        var showDialog = false
        val curPath = AppUtils.getSecondaryStoragePath(getSdStorage().getRequiredPermission()) ?: ""
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.R)) {
            showDialog =
                getSdStorage().isExternalSdCardPath(
                    path,
                    curPath
                ) && !getSdStorage().hasExtSdCardRootFolderPermission(curPath) && !getSdStorage().isExternalSdCardWriteable()
            if (showDialog) {
                runOnUiThread(SdRootRunnable(this, path, 0))
            }
        }

        if (showDialog) {
            pendingCallback = callback
            return true
        } else {
            callback(true)
            return false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Keeps an open dialog's width in step with the new screen configuration.
        if (dialog != null && dialog!!.isShowing) {
            dialog?.applyDialogWidth()
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Example: "/storage/AB12-CD34/x" gives "AB12-CD34"; a path shorter than 18 characters
        // throws, which yields an empty string.
        val rootUse: String = try {
            storageRootPath.substring(9, 18)
        } catch (e: Exception) {
            ""
        }
        val pattern: Pattern = Pattern.compile("^[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$")
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK && data != null && data.data != null) {
                val rootTrue: Boolean
                // With no usable root id, any pick is accepted; otherwise the returned tree URI
                // must contain that id.
                if (rootUse.isEmpty() || !pattern.matcher(rootUse).matches()) {
                    rootTrue = true
                } else {
                    rootTrue = if (pattern.matcher(rootUse).matches()) data.dataString!!.contains(rootUse) else false
                }
                // A tree id that ends in a colon is the root of a volume; an id that contains
                // primary is rejected below.
                val isExternalDoc = data.data!!.authority == "com.android.externalstorage.documents" &&
                        DocumentsContract.getTreeDocumentId(data.data!!).endsWith(":")
                val isDownloads = data.data!!.authority == "com.android.externalstorage.documents" &&
                        DocumentsContract.getTreeDocumentId(data.data!!).contains("primary")

                if (isExternalDoc && !isDownloads && rootTrue) {
                    val uriData = data.data
                    if (uriData != null) {
                        val stringUri = uriData.toString()
                        PreferenceStore.getInstance(getSdStorage().getRequiredPermission())
                            .putString("tree_uri_all_reader", stringUri, false)
                        applicationContext.contentResolver
                            .takePersistableUriPermission(
                                uriData,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            )
                    }
                    // Completes the waiting request before the subclass hook runs, then clears it
                    // so that it fires only once.
                    pendingCallback?.invoke(true)
                    pendingCallback = null
                    onPermissionGranted()
                }else{
                    Toast.makeText(this, R.string.wrong_root_selected, Toast.LENGTH_SHORT).show()
                    // Reopens the picker and leaves pendingCallback in place, so the original
                    // caller waits for the next pick.
                    @Suppress("DEPRECATION")
                    startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), this.requestCode)
                }
            } else {
                // A cancelled or empty result reports false to the waiting caller.
                pendingCallback?.invoke(false)
                pendingCallback = null
            }
        }
    }

}
