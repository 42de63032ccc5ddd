package app.utils

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.view.View

class TriggerClickListener(val view: View, val block: (View) -> Unit) : View.OnClickListener {
    // Runs the block only when the configured delay has passed since the last accepted click.
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Both tags are read from the wrapped view, not the clicked one. Without a delay tag the
        // threshold is -1, so every click runs.
        val lastTime = view.getTag(R.id.triggerLastTimeKey) as Long? ?: 0L
        val dTime = nowTime - lastTime
        val delayTime = view.getTag(R.id.triggerDelayKey) as Long? ?: -1L
        if (dTime >= delayTime) {
            // Only accepted clicks move the timestamp.
            view.setTag(R.id.triggerLastTimeKey, nowTime)
            block.invoke(view)
        }
    }
}
