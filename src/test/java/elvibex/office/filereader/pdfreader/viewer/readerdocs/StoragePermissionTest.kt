/*
 * Robolectric tests drive MainMyPDFActivity, the home screen, through storage access and the
 * consent dialog. Before each test, singletons are cleared, an emulated external dir is added, and
 * the all-files op is set to default, so access depends only on whether the test grants the
 * permission. Each test then builds the activity, finds the dialogs ShadowDialog recorded, taps
 * their buttons, and checks the started intents, stored preferences or consent status.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import app.consent.ConsentUpdateListener
import app.rate.RateManager
import app.dialogs.ManageAllFilesDialog
import app.dialogs.StoragePermissionDialog
import app.dialogs.StorageSettingsDialog
import app.utils.PermissionUtils
import app.utils.PreferenceStore
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.junit.Assert.assertEquals
import prefs.AppPreferences
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/** Storage access from home, and the consent dialog home shows once access is there. */
@RunWith(RobolectricTestRunner::class)
class StoragePermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The singletons live in static fields, so values from a test run earlier in the same JVM
     * would still be there without this reset.
     */
    @Before
    fun storage() {
        // A fresh install: no singleton of an earlier test keeps its values (a rate prompt would come first).
        listOf(PreferenceStore::class.java, AppPreferences::class.java)
            .forEach { it.getDeclaredField("instance").run { isAccessible = true; set(null, null) } }
        // RateManager is cleared through its settable property, not through a private field by
        // reflection.
        RateManager.instance = null
        ShadowEnvironment.addExternalDir("emulated")
        // Robolectric's app ops allow every op; on a device all-files access waits for the permission.
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
    }

    @Test
    fun allFilesAccessIsAskedForAndHomeRestartsOnceGranted() {
        // setup() creates, starts and resumes home. Without access, home is expected to show
        // ManageAllFilesDialog; last() fails the test if none was shown.
        Robolectric.buildActivity(MainMyPDFActivity::class.java).setup()
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<ManageAllFilesDialog>().last()
        dialog.findViewById<View>(R.id.tv_bt_positive)!!.performClick()
        // Tapping the positive button is expected to send the user to the system's all-files
        // access page, read from the next intent the app started.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(app).nextStartedActivity.action)

        // Granting after the tap acts as the user switching access on in settings.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The test waits 1.7 s of wall time, then moves the main looper on by one second so
        // delayed work runs; only then is home expected to have restarted itself.
        Thread.sleep(1700)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val restarted = shadowOf(app).nextStartedActivity
        assertEquals(MainMyPDFActivity::class.java.name, restarted.component!!.className)
        // The default of 0 makes a missing extra fail as well as a wrong value.
        assertEquals(3, restarted.getIntExtra("ei_fromt", 0))
    }

    @Test
    fun aDeniedRuntimePermissionExplainsOrPointsToSettings() {
        // Only create() runs, and the permission result is delivered by calling the callback
        // directly with request code 1345 and both permissions denied.
        val activity = Robolectric.buildActivity(MainMyPDFActivity::class.java).create().get()
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        // With the rationale still allowed, a denial should bring up the explaining dialog and
        // store a time above 0 under "pl_prf_rst".
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true)
        activity.onRequestPermissionsResult(1345, PermissionUtils.storagePermissions, denied)
        assertTrue(ShadowDialog.getLatestDialog() is StoragePermissionDialog)
        assertTrue(PreferenceStore.getInstance(app).getLong("pl_prf_rst", 0L) > 0L)

        // Once the rationale is no longer allowed, the same denial should point to settings
        // instead, and a new request with the same code is expected to return 2.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false)
        activity.onRequestPermissionsResult(1345, PermissionUtils.storagePermissions, denied)
        assertTrue(ShadowDialog.getLatestDialog() is StorageSettingsDialog)
        assertEquals(2, PermissionUtils.requestPermissions(activity, 1345, true))
    }

    @Test
    fun consentDialogSavesPersonalizedAds() {
        // Access is granted up front, so home does not stop at the all-files dialog.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The consent request the splash sends has answered: the user is in the EEA.
        ConsentUpdateListener(app).onConsentInfoUpdated(ConsentStatus.UNKNOWN)
        Robolectric.buildActivity(MainMyPDFActivity::class.java).setup()
        // idle() runs the tasks posted to the main looper so far, which lets home show the consent
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one shown dialog holds the continue button.
        ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<View>(R.id.ad_consent_continue_btn) }.single().performClick()
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).consentStatus)
    }
}
