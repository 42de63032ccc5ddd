package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import android.view.View;

import app.ads.NativeBannerHomeManager;

/**
 * Click handler of the ad debug screen. Kind 0 loads the home loading native banner, any other
 * kind opens the native banner config dialog.
 */
public final class DebugBannerClickListener implements View.OnClickListener {
    public final int kind;
    public final MyPDFDebugEveryoneAdActivity activity;

    public DebugBannerClickListener(MyPDFDebugEveryoneAdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                NativeBannerHomeManager.factory.getInstance(activity).loadIntoActivity(activity);
                return;
            default:
                // The title must stay identical to the "Native Banner Config" case in
                // AdConfigChoiceListener, which switches on this exact string.
                activity.showMultiChoiceDialog("Native Banner Config", MyPDFDebugEveryoneAdActivity.nativeBannerNames, MyPDFDebugEveryoneAdActivity.nativeBannerChecked, MyPDFDebugEveryoneAdActivity.nativeBannerKeys);
                return;
        }
    }
}
