package app.feedback.photo

/**
 * Where a feedback photo comes from: the gallery or the camera.
 */
abstract class PhotoSourceListener {
    abstract fun onGallery()

    abstract fun onCapture()
}
