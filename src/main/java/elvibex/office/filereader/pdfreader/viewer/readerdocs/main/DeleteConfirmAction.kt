/*
 * Switches Logger off by clearing its enabled flag each time it is invoked.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import app.ads.parse.Logger

object DeleteConfirmAction : () -> Unit {
    override fun invoke() {
        Logger.enabled = false
    }
}
