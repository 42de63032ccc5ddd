/*
 * Runnable that dismisses the given loading dialog, and does nothing if it is no longer showing.
 */
package app.dialog;

public class DismissLoadingRunnable implements Runnable {
  public final LoadingDialog dialog;
  
  public DismissLoadingRunnable(LoadingDialog dialog) {
    this.dialog = dialog;
  }
  
  public void run() {
    if (dialog.isShowing())
      dialog.dismiss();
  }
}
