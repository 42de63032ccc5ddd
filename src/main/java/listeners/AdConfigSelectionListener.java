/*
 * Handles a tick or untick in a multi-choice ad-config dialog. It records the new state in the
 * checked array, rebuilds a comma-separated list of the values whose boxes are ticked, and stores
 * that string in the static MyPDFDebugAdActivity field chosen by adsConfigName. It then refreshes
 * the activity's views and saves the current static config strings through AdSettings. The arrays
 * are held by reference, so the flags written here are seen by every other holder of the same
 * array.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugAdActivity;

import android.content.DialogInterface;

import app.adconfig.AdSettings;

import app.util2.AppUtils;

import app.media.PathTextUtils;

public final class AdConfigSelectionListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Written in place at the clicked index. It must be at least as long as adsValue, or the loop
     * below indexes past its end.
     */
    public final boolean[] adsChecked;
    public final String adsConfigName;
    public final String[] adsValue;
    public final MyPDFDebugAdActivity activity;

    public AdConfigSelectionListener(boolean[] adsChecked, String[] adsValue, String adsConfigName, MyPDFDebugAdActivity adView) {
        this.adsChecked = adsChecked;
        this.adsValue = adsValue;
        this.adsConfigName = adsConfigName;
        this.activity = adView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        boolean[] adsChecked = this.adsChecked;
        String[] adsValue = this.adsValue;
        String adsConfigName = this.adsConfigName;
        MyPDFDebugAdActivity debugAdActivity = this.activity;
        String str = MyPDFDebugAdActivity.bannerConfig;
        AppUtils.checkNotNullParameter(adsChecked, "$adsChecked");
        AppUtils.checkNotNullParameter(adsValue, "$adsValue");
        AppUtils.checkNotNullParameter(adsConfigName, "$adsConfigName");
        AppUtils.checkNotNullParameter(debugAdActivity, "this$0");
        // Record the click before rebuilding, so the list includes this change.
        adsChecked[i] = z;
        StringBuilder sb = PathTextUtils.newBuilder("[");
        int length = adsValue.length;
        // Values keep array order. For example, adsValue {a, b, c} with checked {true, false,
        // true} appends "a,c,".
        for (int i2 = 0; i2 < length; i2++) {
            if (adsChecked[i2]) {
                sb.append(adsValue[i2]);
                sb.append(",");
            }
        }
        // Drops the trailing comma, so the example becomes "a,c" before "]" closes the list. With
        // nothing ticked, no comma was appended and nothing is removed.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        // A name that matches none of the four cases updates no field, but the views are still
        // refreshed and the selections still saved.
        switch ((adsConfigName)) {
            case "Full Config":
                String sb2 = sb.toString();
                AppUtils.checkNotNullExpressionValue(sb2, "sb.toString()");
                MyPDFDebugAdActivity.fullConfig = sb2;
                break;
            case "Reward Video Config":
                String sb3 = sb.toString();
                AppUtils.checkNotNullExpressionValue(sb3, "sb.toString()");
                MyPDFDebugAdActivity.rewardConfig = sb3;
                break;
            case "Banner Config":
                String sb4 = sb.toString();
                AppUtils.checkNotNullExpressionValue(sb4, "sb.toString()");
                MyPDFDebugAdActivity.bannerConfig = sb4;
                break;
            case "Card Config":
                String sb5 = sb.toString();
                AppUtils.checkNotNullExpressionValue(sb5, "sb.toString()");
                MyPDFDebugAdActivity.cardConfig = sb5;
                break;
        }
        // Runs after the static field is set, so the refresh and the save use the value from this
        // click.
        debugAdActivity.updateConfigViews();
        AdSettings.of(debugAdActivity).saveAdSelections(debugAdActivity, MyPDFDebugAdActivity.fullConfig, MyPDFDebugAdActivity.bannerConfig, MyPDFDebugAdActivity.bannerConfig, MyPDFDebugAdActivity.cardConfig, MyPDFDebugAdActivity.rewardConfig);
    }
}
