package app.files

import androidx.appcompat.app.d.BaseSdPermissionActivity

/**
 * Screen base with the SD-card permission flow. initViews reads the screen's data first and then
 * sets up its views, so a view set-up can use the extras and state initData read.
 */
abstract class SdPermissionActivityBase : BaseSdPermissionActivity() {

    override fun initView() {
    }

    override fun initData() {
    }

    override fun onPermissionGranted() {
    }

    override fun initViews() {
        initData()
        initView()
    }

    override fun setupListeners() {
    }
}
