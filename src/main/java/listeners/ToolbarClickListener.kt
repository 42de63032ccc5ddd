/*
 * Routes one click by `kind` (0 to 3, with any other value taking the last branch) to an action on
 * the cast `target`. Most branches are single calls: releasing the app-open ad slot, opening
 * search or the test dialog screen, or dismissing a guide. Branch 1 is the go-to-page OK button.
 * It parses the typed page and compares it with `pageCount`. A page past the end shows an error,
 * reopens the keyboard and leaves the dialog open; otherwise the page goes to the listener, the
 * keyboard is hidden and the dialog is dismissed.
 */
package listeners

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileSearchMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.StorageMyPDFActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFDebugActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFTestDialogActivity
import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.GuideLayout
import app.ads.AppOpenAdManager
import app.dialog2.GoToPageDialog
import app.utils.ShowKeyboardRunnable
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager

class ToolbarClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // MyPDFDebugEveryoneAdActivity - Clear app open ads
                val activity = target as MyPDFDebugEveryoneAdActivity
                val manager = AppOpenAdManager.factory.getInstance(activity)
                // The slot lets its ad go, so the next load starts afresh.
                val slot = manager.loader
                slot.releaseAd(activity)
            }
            1 -> {
                // GoToPageDialog - OK button clicked
                val dialog = target as GoToPageDialog
                val pageInput = dialog.pageInput
                // A null or blank input becomes "", which skips straight to `dismiss`.
                val trimmed = pageInput?.text?.toString()?.trim() ?: ""
                if (trimmed.isNotEmpty()) {
                    try {
                        // More than six characters is treated as `Int.MAX_VALUE` rather than
                        // parsed, so "12345678" lands in the error branch whenever `pageCount` is
                        // smaller. Non-numeric text makes `toInt` throw, the outer catch handles
                        // it, and the dialog is then dismissed.
                        val page = if (trimmed.length > 6) Int.MAX_VALUE else trimmed.toInt()
                        // Example: with `pageCount` 120, "150" shows the error, while "80" goes to
                        // `onPageSelected(80)`.
                        if (page > dialog.pageCount) {
                            // Page exceeds max page, show error
                            val activity = dialog.activity
                            if (activity != null) {
                                val editText = dialog.pageInput
                                if (editText != null) {
                                    try {
                                        // The keyboard is shown again 120 ms later, so the user
                                        // can correct the number in place.
                                        editText.postDelayed(ShowKeyboardRunnable(editText, activity), 120L)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            dialog.errorTipLayout?.visibility = View.VISIBLE
                            // A null `loading` shows the error layout without setting text. `true`
                            // shows the total page count and `false` shows the jump-failure
                            // message.
                            val loading = dialog.loading
                            if (loading != null) {
                                if (loading) {
                                    dialog.errorTip?.let { errorTipView ->
                                        val context = dialog.activity!!
                                        val configuration = context.resources.configuration
                                        // API 24 and up reads the first of the configured locales;
                                        // older versions use the single `locale` field.
                                        val locale = if (Build.VERSION.SDK_INT >= 24) {
                                            configuration.locales.get(0)
                                        } else {
                                            configuration.locale
                                        }
                                        // The count is formatted with the UI locale, so its digits
                                        // match the surrounding string.
                                        val totalPagesText = String.format(locale, "%d", dialog.pageCount)
                                        errorTipView.text = context.getString(R.string.reader_total_pages_are, totalPagesText)
                                    }
                                } else {
                                    dialog.errorTip?.let { errorTipView ->
                                        errorTipView.text = dialog.activity!!.getString(R.string.jump_to_page_fail_des)
                                    }
                                }
                            }
                            // This runs inside the outer try. If `listener` is null, the throw is
                            // caught, the stack trace is printed and the dialog is then dismissed
                            // instead of staying open.
                            dialog.listener!!.onCancel()
                            // The dialog stays open so the user can correct the page number
                            return
                        }
                        dialog.listener?.onPageSelected(page)
                        val context: Context? = dialog.activity
                        if (context != null) {
                            val editText = dialog.pageInput
                            if (editText != null) {
                                // The token is read before the `try`, so only the lookup and hide
                                // calls are guarded by the inner catch.
                                val token: IBinder = editText.windowToken
                                try {
                                    val inputMethodManager = context.getSystemService(
                                        "input_method"
                                    ) as InputMethodManager
                                    // "input_method" is the input method service name. Flag 2 is
                                    // `HIDE_NOT_ALWAYS`, which does not hide a keyboard the user
                                    // opened explicitly.
                                    inputMethodManager.hideSoftInputFromWindow(token, 2)
                                } catch (ignored: Throwable) {
                                    ignored.printStackTrace()
                                }
                            }
                        }
                    } catch (ignored: Throwable) {
                        ignored.printStackTrace()
                    }
                }
                // Reached for empty input, a valid page, or a caught failure; only the
                // page-too-large branch returns before this point.
                dialog.dismiss()
            }
            2 -> {
                // StorageMyPDFActivity - Search button
                val activity = target as StorageMyPDFActivity
                activity.startActivity(
                    Intent(activity, FileSearchMyPDFActivity::class.java).apply {
                        putExtra("ei_ft", 0)
                    }
                )
            }
            3 -> {
                // MyPDFDebugActivity - Test dialog button
                val activity = target as MyPDFDebugActivity
                activity.startActivity(Intent(activity, MyPDFTestDialogActivity::class.java))
            }
            else -> {
                // GuideLayout - Root view, dismiss
                val guideLayout = target as GuideLayout
                guideLayout.dismiss()
            }
        }
    }
}
