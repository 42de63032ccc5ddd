/*
 * Click listener for MyPDFDebugEveryoneAdActivity whose id picks the action. Id 0 loads the
 * native-banner file-list ad into the activity, and any other id opens the card-config
 * multi-choice dialog. The activity field is already typed, so no cast can fail here.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import android.view.View;

import app.util2.AppUtils;

import app.ads.NativeBannerFileListManager;

public final class EveryoneAdClickListener implements View.OnClickListener {
    public final int id;
    public final MyPDFDebugEveryoneAdActivity activity;

    public EveryoneAdClickListener(MyPDFDebugEveryoneAdActivity everyoneAdActivity, int id) {
        this.id = id;
        this.activity = everyoneAdActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MyPDFDebugEveryoneAdActivity everyoneAdActivity = this.activity;
                String str = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(everyoneAdActivity, "this$0");
                NativeBannerFileListManager.factory.getInstance(everyoneAdActivity).loadIntoActivity(everyoneAdActivity);
                return;
            default:
                MyPDFDebugEveryoneAdActivity cardActivity = this.activity;
                String str2 = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(cardActivity, "this$0");
                // Passes the static card name, checked and key arrays, so each click works on the
                // same arrays.
                cardActivity.showMultiChoiceDialog("Card Config", MyPDFDebugEveryoneAdActivity.cardNames, MyPDFDebugEveryoneAdActivity.cardChecked, MyPDFDebugEveryoneAdActivity.cardKeys);
                return;
        }
    }
}
