package viewclick

import android.view.View
import app.utils.TriggerClickListener
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R

object ViewClickHelper {

    /**
     * Sets [onClick] as the click listener of [view]; a click less than [time] ms after the last one
     * that ran is dropped.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : View> clickWithDebounce(view: T, time: Long = 600L, onClick: (T) -> Unit) {
        view.setTag(R.id.triggerDelayKey, time)
        @Suppress("UNCHECKED_CAST")
        view.setOnClickListener(TriggerClickListener(view) { onClick(it as T) })
    }
}

fun <T : View> T.clickWithDebounce(time: Long = 600L, onClick: (T) -> Unit) =
    ViewClickHelper.clickWithDebounce(this, time, onClick)
