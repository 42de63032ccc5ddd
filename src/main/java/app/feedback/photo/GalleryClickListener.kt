/*
 * Closes the source dialog first, then asks the listener to pick a photo from the gallery.
 */
package app.feedback.photo

import android.app.Dialog
import android.view.View

class GalleryClickListener(private val listener: PhotoSourceListener, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
        listener.onGallery()
    }
}
