/*
 * Holds the shared logic of a feedback form with free text, selectable reasons and attached
 * photos; subclasses supply camera capture, submission and the FileProvider authority.
 * setupListeners binds the views and builds both lists. updateSubmitState then recomputes the
 * submit button and the photo adapter's add slot after every text change, photo add and photo
 * removal. Photos arrive through onActivityResult under request codes 1001 and 1002 and are kept
 * in photoPaths as resolved file paths. onSaveInstanceState saves the text, selected reasons,
 * photo paths, camera uri and both list scroll states; onRestoreInstanceState reads them back, and
 * onResume applies the scroll states.
 */
package app.feedback

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.BaseActivity
import app.feedback.adapter.FileListAdapter2
import app.feedback.adapter.PhotoAdapter
import app.feedback.model.FeedbackLimits
import app.feedback.model.ReasonItem
import app.feedback.photo.CaptureClickListener
import app.feedback.photo.GalleryClickListener
import app.feedback.photo.PhotoSourceListener
import app.feedback.util.PathUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import eventloop.ErrorReporter
import listeners.ListClickListener
import java.io.File

abstract class BaseFeedbackActivity : BaseActivity(), PhotoAdapter.Listener {

    var inputEditText: EditText? = null
    @JvmField var submitButton: TextView? = null
    @JvmField var warningText: TextView? = null
    @JvmField var warningIcon: ImageView? = null
    var reasonLabel: TextView? = null

    var reasonList: RecyclerView? = null
    @JvmField var reasonAdapter: FileListAdapter2? = null
    var reasonListState: Parcelable? = null

    var photoList: RecyclerView? = null
    var photoAdapter: PhotoAdapter? = null
    var photoListState: Parcelable? = null

    /**
     * Not assigned in this class except on restore. A successful request 1001 adds whatever uri it
     * holds at that moment.
     */
    @JvmField var cameraUri: Uri? = null
    @JvmField var pendingRequestCode = 0


    /**
     * Default limits returned by getLimits unless a subclass overrides it. maxPhotos -1 disables
     * photos, 0 leaves the count unlimited, and any other value is the cap.
     */
    private val limits = FeedbackLimits()


    @JvmField val reasons = ArrayList<ReasonItem>()
    /**
     * Scratch list that onSaveInstanceState rebuilds from the texts of the selected reasons. It is
     * not kept in sync at other times.
     */
    val selectedReasons = ArrayList<String>()
    /**
     * File paths of the attached photos. PhotoAdapter is built on this same list, so each change
     * is followed by notifyDataSetChanged.
     */
    val photoPaths = ArrayList<String>()

    abstract fun openCamera()

    abstract fun submitFeedback(
        content: String,
        reasons: ArrayList<ReasonItem>?,
        photos: List<String>?
    )

    override fun getLayoutId(): Int = R.layout.fb_activity_feedback

    override fun initViews() {
        setStatusBarColor(resources.getColor(R.color.fb_activity_bg))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        try {
            val content: String? = savedInstanceState.getString("extra_feedback_content")
            if (!content.isNullOrEmpty()) {
                inputEditText?.setText(content)
            }

            // The scroll states are only stored here; onResume passes them to the layout managers.
            reasonListState = savedInstanceState.getParcelable("extra_feedback_type")
            photoListState = savedInstanceState.getParcelable("extra_feedback_image")

            val savedPhotos = savedInstanceState.getStringArrayList("extra_feedback_photo_list")
            if (savedPhotos != null) {
                photoPaths.clear()
                photoPaths.addAll(savedPhotos)
                photoList?.adapter?.notifyDataSetChanged()
                updateSubmitState()
            }

            val savedReasonList = savedInstanceState.getStringArrayList("extra_feedback_reason_list")
            if (savedReasonList != null) {
                // Selection is matched by reason text, so every reason whose text was saved comes
                // back selected, including reasons that share the same text.
                for (r in reasons) {
                    r.selected = savedReasonList.contains(r.text)
                    reasonAdapter?.notifyDataSetChanged()
                }

            }


            val cameraStr = savedInstanceState.getString("extra_feedback_camera")
            if (cameraStr != null) {
                cameraUri = Uri.parse(cameraStr)
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()

        // onRestoreInstanceState runs between onStart and onResume, so the states it captured are
        // in place here. They are kept afterwards and applied again on every later resume.
        val reasonLayoutManager = reasonList?.layoutManager
        if (reasonListState != null) {
            reasonLayoutManager?.onRestoreInstanceState(reasonListState)
        }

        var photoLayoutManager = photoList?.layoutManager
        if (photoListState != null) {
            photoLayoutManager?.onRestoreInstanceState(photoListState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            if (inputEditText != null) {
                outState.putString(
                    "extra_feedback_content", inputEditText!!.text
                        .toString()
                )
            }
            var reasonLayoutManager = reasonList?.layoutManager
            reasonListState = reasonLayoutManager?.onSaveInstanceState()
            outState.putParcelable("extra_feedback_type", reasonListState)
            var photoLayoutManager = photoList?.layoutManager
            photoListState = photoLayoutManager?.onSaveInstanceState()
            outState.putParcelable("extra_feedback_image", photoListState)
            outState.putString(
                "extra_feedback_camera",
                "" + cameraUri
            )

            outState.putStringArrayList("extra_feedback_photo_list", photoPaths)

            // Rebuilt from reasons on each save, so only reasons selected right now are written,
            // keyed by text as onRestoreInstanceState expects.
            selectedReasons.clear()
            for (r in reasons) {
                if (r.selected) {
                    selectedReasons.add(r.text)
                }
            }
            outState.putStringArrayList("extra_feedback_reason_list", selectedReasons)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that are not OK return here without reaching any of the request code checks.
        if (resultCode != RESULT_OK)
            return

        // Request 1001 ignores the intent data and adds the stored cameraUri. Request 1002 is the
        // gallery pick started in showPhotoPicker.
        if (requestCode == 1001) {
            if (cameraUri != null) {
                addPhoto(cameraUri!!)
            }
        } else if (requestCode == 1002) {
            try {
                // The picked content uri is resolved to a file path and wrapped as a FileProvider
                // uri under the subclass authority, and addPhoto then resolves that uri back to a
                // path. A null path adds nothing.
                val path: String? = PathUtils.getPath(
                    this,
                    data?.data
                )
                if (path != null) {
                    val uri: Uri
                    val file = File(path)
                    uri = FileProvider.getUriForFile(
                        this,
                        getFileProviderAuthority(),
                        file
                    )
                    addPhoto(uri)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun trackEvent(event: Int) {
        val controller = InstanceHolder.factory.get().controller
        controller?.onEvent(event)
    }

    /**
     * Returning null keeps the adapter's own span count; a subclass returns a value to override
     * it.
     */
    open fun getReasonSpanCount(): Int? {
        return null
    }

    open fun getPhotoSpanCount(): Int? {
        return null
    }

    override fun setupListeners() {
        val titleView = findViewById<View>(R.id.tv_title) as TextView?
        submitButton = findViewById<View>(R.id.tv_submit) as TextView?
        inputEditText = findViewById<View>(R.id.et_input) as EditText?
        reasonLabel = findViewById<View>(R.id.tv_reason) as TextView?
        reasonList = findViewById<View>(R.id.rv_reason) as RecyclerView?
        photoList = findViewById<View>(R.id.rv_photo) as RecyclerView?
        warningText = findViewById<View>(R.id.tv_warning) as TextView?
        warningIcon = findViewById<View>(R.id.iv_warning) as ImageView?


        findViewById<View>(R.id.ll_toolbar).setOnClickListener {
            finish()
        }

        val reasonLayoutManager = FlexboxLayoutManager(this)
        reasonLayoutManager.flexDirection = 0
        // requestLayout is called only when justifyContent actually changes.
        if (reasonLayoutManager.justifyContent != 0) {
            reasonLayoutManager.justifyContent = 0
            reasonLayoutManager.requestLayout()
        }
        reasonList?.layoutManager = reasonLayoutManager
        // With no reasons, the label and list are hidden and reasonAdapter stays null.
        // updateSubmitState treats that as having nothing to select.
        if (reasons.size < 1) {
            reasonLabel?.visibility = View.GONE
            reasonList?.visibility = View.GONE
        } else {
            reasonAdapter = FileListAdapter2(
                reasons,
                VisibilityHider(this)
            )
            val reasonSpanCount = getReasonSpanCount()
            if (reasonSpanCount != null) {
                reasonAdapter!!.spanCount = reasonSpanCount
            }
        }
        reasonList?.adapter = reasonAdapter


        // maxPhotos -1 hides the photo strip, but the adapter below is still attached to
        // photoPaths.
        if (getLimits().maxPhotos == -1) {
            photoList?.visibility = View.GONE
        } else {
            photoList?.visibility = View.VISIBLE
        }

        photoList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        photoAdapter = PhotoAdapter(photoPaths, this)
        val photoSpanCount = getPhotoSpanCount()
        if (photoSpanCount != null) {
            photoAdapter!!.spanCount = (photoSpanCount)
        }
        photoList?.adapter = photoAdapter


        // The 6 in the hint matches the minimum trimmed length checked in updateSubmitState, so
        // the two must change together.
        inputEditText?.hint = getString(R.string.fb_please_tell_more, "6")
        inputEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }
        })



        submitButton?.setOnClickListener(ListClickListener(this, 6))
        updateSubmitState()
    }


    open fun updateSubmitState() {

        // The add slot follows getLimits: -1 never allows more photos, 0 always does, and any
        // other value allows more while fewer photos are attached. With a cap of 3, two photos
        // keep the slot and three remove it.
        if (getLimits().maxPhotos == -1) {
            photoAdapter?.canAddMore = false
        } else if (getLimits().maxPhotos == 0) {
            photoAdapter?.canAddMore = true
        } else {
            photoAdapter?.canAddMore = photoPaths.size < getLimits().maxPhotos
        }
        if (submitButton != null) {
            // Submit is enabled once the trimmed input reaches 6 characters, so " hello " (5 after
            // trimming) keeps it disabled. Full opacity also needs at least one selected reason.
            // Without a reason adapter the button stays enabled at half opacity.
            val input = if (inputEditText != null) inputEditText!!.text.trim().length >= 6 else false

            if (input) {
                submitButton!!.visibility = View.VISIBLE
                submitButton!!.alpha = 0.5f
                submitButton!!.isEnabled = true


                val reasonAdapter = reasonAdapter

                if (reasonAdapter != null) {
                    if (reasonAdapter.getSelectedItems().size >= 1) {
                        submitButton!!.alpha = 1f
                    } else submitButton!!.alpha = 0.5f
                }
            } else {
                submitButton!!.isEnabled = false
                submitButton!!.alpha = 0.5f
                // With keepSpace, the disabled button becomes INVISIBLE and keeps its layout
                // space; otherwise it stays visible and dimmed.
                submitButton!!.visibility = if (getLimits().keepSpace) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onPhotoRemoved(position: Int) {
        // position indexes photoPaths, the same list the adapter displays.
        photoPaths.removeAt(position)
        photoList?.adapter?.notifyDataSetChanged()
        updateSubmitState()
    }

    override fun showPhotoPicker() {
        // No picker opens when photos are disabled or when a nonzero cap has been reached. With
        // maxPhotos 0 the count is never limited.
        if (getLimits().maxPhotos == -1 || (photoPaths.size >= getLimits().maxPhotos && getLimits().maxPhotos != 0)) return
        // Gallery starts a GET_CONTENT image pick that returns to onActivityResult as request
        // 1002. Capture defers to the subclass's openCamera.
        val listener: PhotoSourceListener = object : PhotoSourceListener() {
            override fun onGallery() {
                try {
                    val intent = Intent("android.intent.action.GET_CONTENT")
                    intent.setType("image/*")
                    startActivityForResult(intent, 1002)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }

            override fun onCapture() {
                openCamera()
            }

        }

        try {
            val dialog: BottomSheetDialog = BottomSheetDialog(
                this, R.style.Theme_Design_BottomSheetDialog
            )
            val view: View =
                LayoutInflater.from(this).inflate(R.layout.fb_dialog_choose_photo, null)
            dialog.setContentView(view)

            // The content view's parent is the sheet container, and it is made transparent behind
            // the inflated layout.
            val parent = view.parent as View
            parent.setBackgroundResource(android.R.color.transparent)
            val capture = view.findViewById<View>(R.id.tv_capture)
            capture.setOnClickListener(CaptureClickListener(listener, dialog))

            val gallery = view.findViewById<View>(R.id.tv_gallery)
            gallery.setOnClickListener(GalleryClickListener(listener, dialog))

            val cancel = view.findViewById<View>(R.id.tv_cancel)
            cancel.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun addPhoto(uri: Uri) {
        // A uri whose file path cannot be resolved is dropped without adding anything.
        val path = PathUtils.getPath(this, uri) ?: return
        photoPaths.add(path)
        photoList?.adapter?.notifyDataSetChanged()
        updateSubmitState()
    }

    /**
     * Sends the raw text, the adapter's selected reasons (null when there is no reason adapter)
     * and the live photoPaths list to submitFeedback.
     */
    fun collectAndSubmit() {
        getLimits()
        val content =
            (if (inputEditText != null) inputEditText!!.text else null).toString()
        submitFeedback(
            content,
            reasonAdapter?.getSelectedItems(), photoPaths
        )
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        trackEvent(7)
    }

    abstract fun getFileProviderAuthority(): String

    /**
     * Open so that a subclass can supply other limits. Every photo and submit rule in this class
     * reads the limits through this method.
     */
    open fun getLimits(): FeedbackLimits {
        return limits
    }

    companion object {
        @JvmField val defaultValue = 0
    }
}
