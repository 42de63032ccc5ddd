package app.files

import app.base.idle.IdleTimerPermissionActivity

/**
 * Base of the list screens that change files: the idle timer, and the SD-card root permission
 * asked for before a file on the card is deleted or renamed. A screen that reads no extra data
 * and waits for no grant keeps these steps empty.
 */
abstract class PermissionActivityBase : IdleTimerPermissionActivity() {
    override fun initViews2() {}

    override fun initData() {}

    override fun onPermissionGranted() {}
}
