/*
 * Id-switched click listener shared by several screens. Id 0 opens the reward-video config
 * selection dialog, 1 destroys the third-party splash ad, 2 dismisses the rename dialog, and any
 * other id finishes the directories activity. target is cast in each branch, so the id must match
 * the object passed in or a ClassCastException follows.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.DirectoriesMyPDFActivity;

import android.view.View;

import app.util2.AppUtils;

import app.ads.ThirdPartySplashAd;

import app.dialog2.FileRenameDialog;

public final class DebugClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public DebugClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                MyPDFDebugAdActivity debugAdActivity = (MyPDFDebugAdActivity) this.target;
                String str = MyPDFDebugAdActivity.bannerConfig;
                AppUtils.checkNotNullParameter(debugAdActivity, "this$0");
                // Uses the static reward label, checked and key arrays, so repeated clicks work on
                // the same arrays.
                debugAdActivity.showSelectionDialog("Reward Video Config", MyPDFDebugAdActivity.rewardLabels, MyPDFDebugAdActivity.rewardChecked, MyPDFDebugAdActivity.rewardKeys);
                return;
            case 1:
                MyPDFDebugEveryoneAdActivity everyoneAdActivity = (MyPDFDebugEveryoneAdActivity) this.target;
                String str2 = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(everyoneAdActivity, "this$0");
                // The manager instance is fetched for this activity, and its ad is destroyed.
                // Nothing is reloaded here.
                ThirdPartySplashAd.factory.getInstance(everyoneAdActivity).destroyAd(everyoneAdActivity);
                return;
            case 2:
                FileRenameDialog renameDialog = (FileRenameDialog) this.target;
                AppUtils.checkNotNullParameter(renameDialog, "this$0");
                renameDialog.dismiss();
                return;
            default:
                DirectoriesMyPDFActivity directoriesActivity = (DirectoriesMyPDFActivity) this.target;
                int i2 = DirectoriesMyPDFActivity.STORAGE_TAB;
                AppUtils.checkNotNullParameter(directoriesActivity, "this$0");
                // Closes the screen and does nothing else.
                directoriesActivity.finish();
                return;
        }
    }
}
