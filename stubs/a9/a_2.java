// Stand-in for AdMob's InterstitialAd (play-services-ads, shrunk name a9.a): a load answers on the main
// looper with a placeholder ad, shown as a full-screen dialog with the word "Ad" and a Close button.
package a9;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.ResponseInfo;

import r8.l_2;

public class a_2 {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback contentCallback;

    public static void load(Context context, String adUnitId, b_2 callback) {
        PlaceholderAd.post(() -> callback.onAdLoaded(new a_2()));
    }

    public ResponseInfo a() {
        return responseInfo;
    }

    /** Sets the paid-event listener; a placeholder ad earns nothing, so it is never called. */
    public void e(l_2 listener) {
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView ad = PlaceholderAd.label(activity);
        ad.setOnClickListener(v -> {
            if (contentCallback != null) {
                contentCallback.onAdClicked();
            }
        });
        layout.addView(ad, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (contentCallback != null) {
            contentCallback.onAdShowedFullScreenContent();
        }
    }
}
