package version

import android.content.Context
import android.content.Intent
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFDebugActivity

/** Taps on the version line: five in a row, each within two seconds of the last, open the debug screen. */
object VersionClickHandler {
    private var count = 0
    private var lastClick = 0L

    @JvmStatic
    fun handle(context: Context?) {
        val now = System.currentTimeMillis()
        count = if (now - lastClick <= 2000L) count + 1 else 1
        lastClick = now
        if (count >= 5 && context != null) {
            count = 0
            context.startActivity(Intent(context, MyPDFDebugActivity::class.java))
        }
    }
}
