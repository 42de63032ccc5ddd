/*
 * Runs a dialog that asks for a page number from 1 to pageCount and reports the result through
 * OnGoToPageListener. bindViews sets up the views: the hint names the valid range, a text watcher
 * updates the clear button, padding and error tip on each edit, and the confirm button checks the
 * number before dismissing. show clears any earlier entry and, like bindViews, posts a delayed
 * keyboard request. setLoading can be called before the views exist, because bindViews applies the
 * stored flag when it runs.
 */
package app.dialog2

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.app.Activity
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.utils.PageNumberFilter
import app.utils.ShowKeyboardRunnable

class GoToPageDialog(
    activity: Activity,
    defaultValue: Int,
    var pageCount: Int,
    listener: OnGoToPageListener,
) : SoftInputDialog(activity) {


    private val activity9 = activity


    @JvmField var pageInput: AppCompatEditText? = null
    private var clearButton: View? = null

    @JvmField var errorTipLayout: View? = null
    @JvmField var errorTip: AppCompatTextView? = null


    private var loadingTip: AppCompatTextView? = null
    /**
     * Stays null until setLoading is called. bindViews reads it to choose the loading tip's first
     * visibility.
     */
    @JvmField var loading: Boolean? = null

    @JvmField val listener: OnGoToPageListener = listener


    override fun getLayoutResId(): Int = R.layout.dialog_go_to_page

    override fun bindViews() {
        pageInput = findViewById(R.id.et_name)
        clearButton = findViewById(R.id.iv_clear)



        errorTipLayout = findViewById(R.id.ll_error_tip)
        errorTip = findViewById(R.id.tv_error_tip)



        loadingTip = findViewById(R.id.tv_loading_tip)


        // The loading tip is only shown once loading has been explicitly set to false
        if (loading != false) {
            loadingTip?.visibility = View.GONE
        } else {
            loadingTip?.visibility = View.VISIBLE
        }

        pageInput?.apply {
            val act = activity9

            // Both ends of the range are formatted in the current locale, so pageCount 250 passes
            // "1" and "250" in that locale's digits. API 24 and up read the first entry of the
            // locale list, and older versions read the single locale field.
            hint = act.getString(
                R.string.enter_page_num, String.format(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        act.resources.configuration.locales[0]
                    else
                        act.resources.configuration.locale, "%d", 1
                ), String.format(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        act.resources.configuration.locales[0]
                    else
                        act.resources.configuration.locale, "%d", pageCount!!
                )
            )
        }


        pageInput?.filters = arrayOf(PageNumberFilter())


        pageInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                clearButton?.visibility = if (s?.isEmpty() == true) View.GONE else View.VISIBLE


                s?.let { editable: Editable? ->
                    val input = pageInput
                    // The end padding grows from 12dp to 40dp while text is present, which keeps
                    // the digits clear of the clear button. Each value becomes dp × density + 0.5,
                    // truncated, so 40dp at density 2.75 gives 110.5 and is stored as 110.
                    if (editable!!.isEmpty()) {
                        input?.setPaddingRelative(
                            (12 * context.resources.displayMetrics.density + 0.5).toInt(),
                            0,
                            (12 * context.resources.displayMetrics.density + 0.5).toInt(),
                            0
                        )
                    } else {
                        input?.setPaddingRelative(
                            (12 * context.resources.displayMetrics.density + 0.5).toInt(),
                            0,
                            (40 * context.resources.displayMetrics.density + 0.5).toInt(),
                            0
                        )
                    }
                    // A leading zero empties the whole field, so no accepted entry starts with 0.
                    // The clear runs this watcher again with empty text, which resets the padding
                    // and hides the clear button.
                    if (editable.startsWith("0")) {
                        pageInput?.text?.clear()
                    }

                }

                // INVISIBLE keeps the tip's space, so an edit hides an earlier error without
                // shifting the layout.
                errorTipLayout?.visibility = View.INVISIBLE
            }

        })

        clearButton?.visibility = View.GONE

        clearButton?.setOnClickListener {
            pageInput?.setText("")
        }

        findViewById<View>(R.id.tv_bt_positive)?.setOnClickListener {
            // toIntOrNull returns null for an empty field or for digits beyond Int range. Both
            // cases take the error branch, as do values below 1 or above pageCount.
            val page = pageInput?.text?.toString()?.toIntOrNull()
            if (page == null || page < 1 || page > pageCount) {
                errorTipLayout?.visibility = View.VISIBLE
            } else {
                dismiss()
                listener.onPageSelected(page)
            }
        }
        findViewById<View>(R.id.tv_bt_negative)?.setOnClickListener {
            dismiss()
            listener.onCancel()
        }

        activity9.apply {
            pageInput?.let {
                try {
                    // The runnable is posted on the input, so it runs 120 ms later. Any exception
                    // from posting is printed and ignored.
                    it.postDelayed(ShowKeyboardRunnable(it, this), 120)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun show() {
        super.show()

        // Each showing starts with an empty field, so a number typed during an earlier showing is
        // not kept.
        pageInput?.setText(null)


        activity9.apply {
            pageInput?.let {
                try {
                    it.postDelayed(ShowKeyboardRunnable(it, this), 120)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    override fun loadSortPrefs() {
    }

    /**
     * Stores the flag for bindViews. The tip is updated at once only while the dialog is showing:
     * true hides it and false shows it.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        if (!isShowing)
            return
        loadingTip?.visibility = if (loading) View.GONE else View.VISIBLE
    }


    interface OnGoToPageListener {
        fun onPageSelected(page: Int)
        fun onCancel()
    }


}
