/*
 * Passes a switch's checked state to AdSettings as the full-screen-loading flag, looked up with
 * the debug ad activity as its context. Each toggle writes the new value at once and does nothing
 * else.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugAdActivity;

import android.widget.CompoundButton;

import app.adconfig.AdSettings;
import app.util2.AppUtils;

public final class AdToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Supplies the context used to look up AdSettings.
     */
    public final MyPDFDebugAdActivity activity;

    public AdToggleListener(MyPDFDebugAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        MyPDFDebugAdActivity myPDFDebugAdActivity = this.activity;
        String str = MyPDFDebugAdActivity.bannerConfig;
        AppUtils.checkNotNullParameter(myPDFDebugAdActivity, "this$0");
        AdSettings.of(myPDFDebugAdActivity).setFullScreenLoading(z);
    }
}
