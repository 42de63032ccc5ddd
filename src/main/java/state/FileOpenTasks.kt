package state

import app.state.RefreshFlags

object FileOpenTasks {
    /**
     * Run just after a file is opened from a list: the file is now the newest recent file, so the
     * home screen reloads its recent list when shown again.
     */
    @JvmField
    val onOpened = Runnable { RefreshFlags.needRefreshRecent = true }
}
