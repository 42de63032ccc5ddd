package app.feedback

import android.view.View

/**
 * Runs when the chosen reasons change: the "choose a reason" warning goes away and the submit
 * button is brought up to date.
 */
class VisibilityHider(private val activity: BaseFeedbackActivity) : () -> Unit {
    override fun invoke() {
        activity.warningIcon?.visibility = View.INVISIBLE
        activity.warningText?.visibility = View.INVISIBLE
        activity.updateSubmitState()
    }
}
