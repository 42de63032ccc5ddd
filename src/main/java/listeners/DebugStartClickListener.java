/*
 * Click dispatcher over five targets chosen by kind. It releases the language native ad, dismisses
 * the go-to-page dialog, finishes the activity hosting the search fragment, or passes a
 * language-guide selection to its listener. By default it starts the per-placement debug ad screen
 * from the debug menu. The caller must pair each kind with a target, since each branch casts the
 * target to its own type.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.SearchFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.lan.SelectLanGuideLayout;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFDebugActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.LanguageNativeAd;
import app.dialog2.GoToPageDialog;
import app.util2.AppUtils;

public final class DebugStartClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DebugStartClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                MyPDFDebugEveryoneAdActivity myPDFDebugEveryoneAdActivity = (MyPDFDebugEveryoneAdActivity) this.target;
                String str = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(myPDFDebugEveryoneAdActivity, "this$0");
                LanguageNativeAd.factory.getInstance(myPDFDebugEveryoneAdActivity).release(myPDFDebugEveryoneAdActivity);
                return;
            case 1:
                GoToPageDialog goToPageDialog = (GoToPageDialog) this.target;
                AppUtils.checkNotNullParameter(goToPageDialog, "this$0");
                goToPageDialog.dismiss();
                return;
            case 2:
                SearchFragment searchFragment = (SearchFragment) this.target;
                AppUtils.checkNotNullParameter(searchFragment, "this$0");
                // getActivity returns null when the fragment is not attached, so a click after
                // detaching does nothing instead of throwing.
                Activity activity = searchFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 3:
                SelectLanGuideLayout selectLanGuideLayout = (SelectLanGuideLayout) this.target;
                int i3 = SelectLanGuideLayout.NONE;
                AppUtils.checkNotNullParameter(selectLanGuideLayout, "this$0");
                SelectLanGuideLayout.SelectLanClickListener selectLanClickListener = selectLanGuideLayout.clickListener;
                // With no listener set, the selection click is ignored.
                if (selectLanClickListener != null) {
                    selectLanClickListener.onSelected();
                    return;
                }
                return;
            default:
                MyPDFDebugActivity myPDFDebugActivity = (MyPDFDebugActivity) this.target;
                int i4 = MyPDFDebugActivity.ZERO;
                AppUtils.checkNotNullParameter(myPDFDebugActivity, "this$0");
                // Starts the screen with an explicit Intent. The debug activity is not finished,
                // so it stays on the back stack under the new screen.
                myPDFDebugActivity.startActivity(new Intent(myPDFDebugActivity, MyPDFDebugEveryoneAdActivity.class));
                return;
        }
    }
}
