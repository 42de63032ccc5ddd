package elvibex.office.filereader.pdfreader.viewer.readerdocs.refresh

import android.content.Context
import android.view.Gravity
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-to-refresh header of the home list: a spinner while the storage is rescanned.
 * spinnerStyle indexes SmartRefreshLayout's SpinnerStyle values (1 keeps the header fixed behind
 * the list).
 */
class HomeRefreshHeader(context: Context, spinnerStyle: Int) : SimpleComponent(context, null, 0), RefreshHeader {
    init {
        mSpinnerStyle = SpinnerStyle.values[spinnerStyle]
        gravity = Gravity.CENTER
        val size = (36 * resources.displayMetrics.density + 0.5f).toInt()
        addView(ProgressBar(context), RelativeLayout.LayoutParams(size, size))
        minimumHeight = size * 2
    }
}
