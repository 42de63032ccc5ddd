/*
 * Handles the keyboard's search action for SearchFragment by applying the fragment's search filter
 * and then hiding the soft keyboard.
 */
package app.search

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.SearchFragment
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class SearchEditorListener(
    private val fragment: SearchFragment,
    private val context: Context,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.applySearchFilter()
            // searchEditText must be non-null when the search action fires. Its window token tells
            // InputMethodManager which keyboard to hide.
            val windowToken = fragment.searchEditText!!.windowToken

            try {
                val inputMethodManager =
                    context.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            // Returning true consumes the search action; any other action returns false so default
            // handling still runs.
            return true
        }
        return false
    }
}
