package session

object SessionFlags {
    /** The user went to a system permission screen; home stops polling when it resumes. */
    @JvmField var fromPermissionSettings = false

    /** A five-star rating was given: home shows its Thanks dialog. */
    @JvmField var showThanksDialog = false
}
