package app.files

import androidx.appcompat.app.d.BaseSdPermissionActivity

/**
 * Base of the screens that may ask for the SD card (the viewers, the search screen). BaseActivity's
 * first step looks up the screen's views, its second reads what the screen shows; a screen that
 * takes both steps itself needs neither.
 */
abstract class SdPermissionActivityBase : BaseSdPermissionActivity() {

    override fun initViews() = initView()

    override fun setupListeners() = initData()

    override fun initView() {}

    override fun initData() {}

    override fun onPermissionGranted() {}
}
