package app.files

import callback.ViewerCallback
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.SplashScreenMyPDF

/** The splash's ad load: once it answers, loaded or not, the splash may leave after its least wait. */
class SplashLoadListener(private val splash: SplashScreenMyPDF) : ViewerCallback() {

    override fun onLoaded() {
        splash.readyToNext = true
    }

    override fun onFailed(error: String?) {
        splash.readyToNext = true
    }
}
