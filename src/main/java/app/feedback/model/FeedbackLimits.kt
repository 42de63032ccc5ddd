package app.feedback.model

/**
 * What the feedback form asks for. maxPhotos -1 means no photos, 0 no limit, else the cap.
 */
class FeedbackLimits {
    @JvmField var maxPhotos = 4
    @JvmField var textRequired = false
    @JvmField var photosEnabled = true
    /** Submit shows the warning instead of sending while no reason is chosen. */
    @JvmField var reasonRequired = true

    /** A submit button that can't be used keeps its space (INVISIBLE) instead of staying shown. */
    @JvmField var keepSpace = false
}
