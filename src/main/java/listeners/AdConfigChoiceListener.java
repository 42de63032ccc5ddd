/*
 * Handles ticks in a multi-choice ad configuration dialog. Each change updates the checked array,
 * rebuilds a bracketed, comma-separated list of the ticked values and stores it in one of the
 * debug activity's static selection strings, chosen by the config name. It then refreshes the
 * activity's labels and saves all five selections together through AdSettings, so the saved set
 * reflects the latest click.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import android.content.DialogInterface;

import app.adconfig.AdSettings;
import app.media.PathTextUtils;
import app.util2.AppUtils;

public final class AdConfigChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * Changed in place on each click and read in index order alongside adsValues, so it needs at
     * least as many entries as adsValues.
     */
    public final boolean[] adsChecked;
    public final String[] adsValues;
    /**
     * Must exactly equal one of the five case labels in onClick. Any other name stores nothing,
     * but the labels are still refreshed and saved.
     */
    public final String adsConfigName;
    public final MyPDFDebugEveryoneAdActivity activity;

    public AdConfigChoiceListener(boolean[] checked, String[] values, String configName, MyPDFDebugEveryoneAdActivity activity) {
        this.adsChecked = checked;
        this.adsValues = values;
        this.adsConfigName = configName;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int pos, boolean check) {
        boolean[] checked = this.adsChecked;
        String[] values = this.adsValues;
        String configName = this.adsConfigName;
        MyPDFDebugEveryoneAdActivity activity = this.activity;
        String str = MyPDFDebugEveryoneAdActivity.bannerSelection;
        AppUtils.checkNotNullParameter(checked, "$adsChecked");
        AppUtils.checkNotNullParameter(values, "$adsValue");
        AppUtils.checkNotNullParameter(configName, "$adsConfigName");
        AppUtils.checkNotNullParameter(activity, "this$0");
        // The click is recorded first so that the string built below includes it.
        checked[pos] = check;
        // Example: values {a, b, c} with a and c ticked produce "[a,c]", and nothing ticked
        // produces "[]".
        StringBuilder sb = PathTextUtils.newBuilder("[");
        int i2 = 0;
        for (String value : values) {
            if (checked[i2]) {
                sb.append(value);
                sb.append(",");
            }
            i2++;
        }
        // Removes only the one trailing comma the loop leaves. The length check guards an empty
        // builder, and when nothing is ticked the last character is the opening bracket, so
        // nothing is removed.
        if (sb.length() > 0) {
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        sb.append("]");
        // A string switch matches with equals, so a name that differs in case or spacing falls
        // through every branch.
        switch (configName) {
            case "Full Config":
                String sb2 = sb.toString();
                AppUtils.checkNotNullExpressionValue(sb2, "sb.toString()");
                MyPDFDebugEveryoneAdActivity.fullSelection = sb2;
                break;
            case "Adaptive Banner Config":
                String sb3 = sb.toString();
                AppUtils.checkNotNullExpressionValue(sb3, "sb.toString()");
                MyPDFDebugEveryoneAdActivity.bannerSelection = sb3;
                break;
            case "Native Banner Config":
                String sb4 = sb.toString();
                AppUtils.checkNotNullExpressionValue(sb4, "sb.toString()");
                MyPDFDebugEveryoneAdActivity.nativeBannerSelection = sb4;
                break;
            case "Card Config":
                String sb5 = sb.toString();
                AppUtils.checkNotNullExpressionValue(sb5, "sb.toString()");
                MyPDFDebugEveryoneAdActivity.cardSelection = sb5;
                break;
            case "Reward Video Config":
                String sb6 = sb.toString();
                AppUtils.checkNotNullExpressionValue(sb6, "sb.toString()");
                MyPDFDebugEveryoneAdActivity.rewardSelection = sb6;
                break;
        }
        // The labels refresh before the save, and the save passes all five static selections, not
        // only the one that changed.
        activity.updateConfigTexts();
        AdSettings.of(activity).saveAdSelections(activity, MyPDFDebugEveryoneAdActivity.fullSelection, MyPDFDebugEveryoneAdActivity.bannerSelection, MyPDFDebugEveryoneAdActivity.nativeBannerSelection, MyPDFDebugEveryoneAdActivity.cardSelection, MyPDFDebugEveryoneAdActivity.rewardSelection);
    }
}
