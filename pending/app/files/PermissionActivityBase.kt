package app.files

import app.base.idle.IdleTimerPermissionActivity

/**
 * Base of the list screens that may ask for the SD card and keep an idle timer (the file list, the
 * recent and bookmark selection). Their views are set up for what the screen shows, so BaseActivity's
 * first step reads that before it looks up the views.
 */
abstract class PermissionActivityBase : IdleTimerPermissionActivity() {

    override fun initViews() {
        initData()
        initView()
    }

    override fun setupListeners() {}

    override fun initView() {}

    override fun initData() {}

    override fun onPermissionGranted() {}

    override fun onIdle() {}

    override fun showAd() {}
}
