package app.files

import app.base.idle.IdleTimerPermissionActivity

/**
 * List screen base: the SD-card permission flow and the file scan's notices. initViews reads the
 * screen's data first and then sets up its views. New scan results (onIdle) and a finished scan
 * (showAd) both reach the screen as onDataChanged.
 */
abstract class PermissionActivityBase : IdleTimerPermissionActivity() {

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onPermissionGranted() {
    }

    open fun onDataChanged() {
    }

    override fun onIdle() {
        onDataChanged()
    }

    override fun showAd() {
        onDataChanged()
    }

    override fun initViews() {
        initData()
        initView()
    }

    override fun setupListeners() {
    }
}
