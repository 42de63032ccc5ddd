package app.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Posted on an input field: focuses it and opens the soft keyboard for it.
 */
class ShowKeyboardRunnable(private val view: View, private val activity: Activity) : Runnable {
    override fun run() {
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
