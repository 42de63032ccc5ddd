package app.flags

import android.net.Uri

/** Flags the screens hand on to each other within one run of the app. */
object AppFlags {
    /** Set by the splash screen on the app's first open; home clears it when it closes. */
    @JvmField var isNewUser = false
    @JvmField var fileViewLogged = false
    @JvmField var viewFileStatsReported = false
    @JvmField var permissionHomeLogged = false
    @JvmField var rateInitialized = false
    @JvmField var lastSplashOpenTime = 0L
    @JvmField var splashPassed = false
    @JvmField var languageChosen = false
    @JvmField var hasStoragePermission = false

    /** A file that another app opened through the splash screen, waiting for home to open it. */
    @JvmField var openFromOutside = false
    @JvmField var pendingFileUri: String? = null
    @JvmField var intentUri: Uri? = null
    @JvmField var hasOpenedOutsideFile = false

    /** A Thanks dialog is on screen: no app-open ad over home meanwhile. */
    @JvmField var dialogShowing = false

    /** Feedback was sent after a rating below five: home shows its Thanks dialog. */
    @JvmField var showThanksLessFive = false

    @JvmField var skipNextShow = false
    @JvmField var skipCheck = false
}
