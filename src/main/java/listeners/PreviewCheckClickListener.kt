/*
 * Flips a shared flag held in a `Ref`, mirrors it onto the check box, then passes the new value to
 * the callback.
 */
package listeners

import android.view.View
import android.widget.CheckBox
import kotlin.jvm.internal.Ref

class PreviewCheckClickListener(
    val previewLoadingFlag: Ref.BooleanRef,
    val checkBox: CheckBox,
    val callback: (Boolean) -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        previewLoadingFlag.element = !previewLoadingFlag.element
        checkBox.isChecked = previewLoadingFlag.element
        callback.invoke(previewLoadingFlag.element)
    }
}
