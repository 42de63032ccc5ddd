package ratedialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import rateflow.RateCallbackBridge;
import rateoptions.RateOptions;

/**
 * Rate button of the star dialog: five stars open the app's store page, fewer go back to the app as
 * a low rating. Nothing happens before a star is chosen.
 */
public final class RateButtonClickListener implements View.OnClickListener {
    public final RateDialogController controller;
    public final Activity activity;
    public final RateCallbackBridge bridge;

    public RateButtonClickListener(RateDialogController controller, Activity activity, RateOptions options, RateCallbackBridge bridge) {
        this.controller = controller;
        this.activity = activity;
        this.bridge = bridge;
    }

    @Override
    public void onClick(View view) {
        int star = controller.starGroup.rating;
        if (star <= 0) {
            return;
        }
        if (star == 5) {
            openStore();
            bridge.onRatePositive(star);
        } else {
            bridge.onRateNegative(star);
        }
        controller.dialog.dismiss();
    }

    /** The Play Store app if there is one, else any app that opens the page. */
    private void openStore() {
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, page).setPackage("com.android.vending"));
        } catch (Exception e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
