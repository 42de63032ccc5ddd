/*
 * Handles clicks for a debug ad screen, the search fragment, the file list, a language guide
 * overlay and a debug screen, all through one listener type. The case index fixed by the
 * constructor picks the branch and the class the target is cast to. Most branches forward straight
 * to a method on the target, while case 1 resets search state and case 3 removes an overlay from
 * its parent. The default branch covers every index above 3, so the index and target must be
 * chosen together or the cast throws.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.EntranceCrashHandleActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.SearchFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.lan.SelectLanGuideLayout;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFDebugActivity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import app.search.SearchPostRunnable;

import com.zaldadex.pdfscanner.loglib.CrashLogger;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public FeedbackClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                MyPDFDebugEveryoneAdActivity this_ = (MyPDFDebugEveryoneAdActivity) target;
                String test_NoLoopKey_ = MyPDFDebugEveryoneAdActivity.bannerSelection;
                // Passes the class's three static full-config arrays to a multi-choice dialog
                // titled Full Config.
                this_.showMultiChoiceDialog(
                        "Full Config",
                        MyPDFDebugEveryoneAdActivity.fullNames,
                        MyPDFDebugEveryoneAdActivity.fullChecked,
                        MyPDFDebugEveryoneAdActivity.fullKeys
                );
                return;
            }
            case 1: {
                SearchFragment this_ = (SearchFragment) target;
                EditText editText = this_.searchEditText;
                if (editText != null) {
                    editText.setText("");
                }
                // Clearing happens before applySearchFilter, so the filter runs on the emptied
                // field. With no field, the filter still runs but nothing is cleared or posted.
                this_.applySearchFilter();
                EditText editText2 = this_.searchEditText;
                if (editText2 != null) {
                    // A SearchPostRunnable with index 0 runs on the field 300 ms later, after the
                    // current click handling has finished.
                    editText2.postDelayed(new SearchPostRunnable(this_, 0), 300);
                    return;
                }
                return;
            }
            case 2: {
                FileListMyPDFActivity this_ = (FileListMyPDFActivity) target;
                int allFileType = FileListMyPDFActivity.ALL_FILE_TYPE;
                this_.onBackPressed();
                return;
            }
            case 3: {
                SelectLanGuideLayout this_ = (SelectLanGuideLayout) target;
                int none = SelectLanGuideLayout.NONE;
                // Hiding and detaching are wrapped so that any Throwable is logged under a fixed
                // tag and swallowed; whatever step failed is simply skipped.
                try {
                    this_.setVisibility(View.GONE);
                    ViewParent parent = this_.getParent();
                    // Only a ViewGroup parent can remove the view, so a null parent or one of any
                    // other type leaves the hidden layout attached.
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        viewGroup.removeView(this_);
                    }
                    return;
                } catch (Throwable th) {
                    CrashLogger.logError(th, "lfgls2");
                    return;
                }
            }
            default: {
                MyPDFDebugActivity this_ = (MyPDFDebugActivity) target;
                int zero = MyPDFDebugActivity.ZERO;
                // The title is the feedback-email string resource formatted with the app name. It
                // travels to the launched screen as a string extra, alongside a fixed address
                // extra.
                String string = this_.getString(R.string.fb_feedback_email_title, this_.getString(R.string.app_name));
                Intent intent = new Intent(this_, EntranceCrashHandleActivity.class);
                intent.putExtra("es_e", "support@mail.example");
                intent.putExtra("es_es", string);
                this_.startActivity(intent);
                return;
            }
        }
    }
}
