/*
 * Shows an update prompt in a dark or light style. Its positive button stores the offered version
 * under "update_version", opens the link in the Play Store app or, failing that, in any app that
 * handles it, and then records update action 0. Its negative button records action 1 and closes
 * the dialog. Exceptions while the dialog is built or shown are logged and not rethrown.
 */
package app.dialog;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.ads.config.AdConfigStore;
import app.ads.parse.Logger;

public class UpdateDialogHelper {
  public final void show(Context context, String url, String title, String content, int version, boolean isDark) {
    int styleId = isDark ? R.style.Ad_UpdateDialog_Dark : R.style.Ad_UpdateDialog_Light;
    try {
      AlertDialog.Builder builder = new AlertDialog.Builder(context, styleId);
      // A null or empty title falls back to the ad_tip string resource.
      if (TextUtils.isEmpty(title)) {
        builder.setTitle(R.string.ad_tip);
      } else {
        builder.setTitle(title);
      } 
      builder.setMessage(content);
      builder.setPositiveButton(R.string.ad_update, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
          // The version is saved before any activity is launched.
          AdConfigStore.prefs(context).edit().putInt("update_version", version).apply();
          // Prefer the Play Store app, fall back to any handler for the link.
          try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            // FLAG_ACTIVITY_NEW_TASK is required when the given context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Setting the package limits the intent to the Play Store app. If that app is not
            // installed, startActivity throws, and the catch retries with the same link and no
            // package.
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
          }
          AdConfigStore.setUpdateAction(context, 0);
        }
      });
      builder.setNegativeButton(R.string.ad_later, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
          // Action 1 marks "later", against action 0 set after an update was started.
          AdConfigStore.setUpdateAction(context, 1);
          dialogInterface.dismiss();
        }
      });
      Dialog dialog = builder.create();
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    } catch (Exception e) {
      Logger.getInstance().logException(context, e);
    } 
  }
}
