/*
 * Full-screen, non-cancelable dialog that plays a Lottie loading animation. onCreate schedules a
 * timeout on the main looper after delayMillis. If the dialog is still showing when it fires, the
 * TimeoutCallback is told, and dismissal is queued one second later through
 * DismissLoadingRunnable. The listener is read when the timeout fires, so it can be set any time
 * before then.
 */
package app.dialog;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.LottieView;

public class LoadingDialog extends Dialog {
  public TimeoutCallback listener;
  
  /**
   * Read only when onCreate posts the timeout, so changing it after the dialog is created has no
   * effect.
   */
  public int delayMillis = 1000;
  
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ad_full_loading_layout);
    LottieView contentView = (LottieView)findViewById(R.id.ad_full_loading_view);
    if (contentView != null) {
      contentView.setLottiePath("ad_full_loading.json");
      contentView.setVisibility(View.VISIBLE);
      // If starting the animation throws, the animation view is hidden, so the dialog still shows
      // without it.
      try {
        contentView.c.setVisibility(View.VISIBLE);
        contentView.c.setEnabled(true);
        contentView.c.setProgress(0.0F);
        contentView.c.playAnimation();
      } catch (Exception e) {
        contentView.setVisibility(View.GONE);
        e.printStackTrace();
      } 
    } 
    (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
          public final void run() {
            if (isShowing()) {
              LoadingDialog.TimeoutCallback callback = listener;
              if (callback != null)
                callback.onTimeout(); 
              (new Handler(Looper.getMainLooper())).postDelayed(new DismissLoadingRunnable(LoadingDialog.this), 1000L);
            } 
          }
        },delayMillis);
  }
  
  public LoadingDialog(Context context, int delay) {
    super(context, R.style.Ad_FullLoading_Dialog);
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    this.delayMillis = delay;
  }
  
  /**
   * Any Throwable from the platform dismiss is printed and swallowed, so a repeated dismiss from
   * the timeout path or a caller does not crash.
   */
  public synchronized void dismiss() {
    try {
      super.dismiss();
    } catch (Throwable t) {
      t.printStackTrace();
    } 
  }
  
  public void onStart() {
    try {
      // A transparent background (color 0) and a layout of -1 (MATCH_PARENT) in both dimensions
      // let the content fill the screen.
      getWindow().setBackgroundDrawable(new ColorDrawable(0));
      getWindow().setLayout(-1, -1);
    } catch (Exception e) {
      e.printStackTrace();
    } 
  }
  
  public void show() {
    super.show();
  }
  
  public static interface TimeoutCallback {
    void onTimeout();
  }
}
