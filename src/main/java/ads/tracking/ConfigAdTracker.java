/*
 * Adds readiness, callback-based loading and a config-driven LoadingDialog factory to AdTracker.
 */
package ads.tracking;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.dialog.LoadingDialog;
import app.ads.config.AdConfigStore;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ConfigAdTracker extends AdTracker {

    public boolean enabled = false;
    /**
     * Used by createSlot only when enabled is true and the value is positive, so the default -1
     * never applies.
     */
    public int overrideValue = -1;

    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Reads the JSON text stored for adTypeId, under groupId when one is given, and takes the int
     * under adId. For example, text {"x":3} with adId "x" gives 3 and a LoadingDialog built with
     * 3. An empty adId, missing text, absent key or malformed JSON leaves 0, which returns null
     * unless the override applies.
     */
    public LoadingDialog createSlot(Context context, String adId, String adTypeId, String groupId) {
        int minutes = 0;
        try {
            if (!TextUtils.isEmpty(adId)) {
                String text;
                if (!TextUtils.isEmpty(groupId)) {
                    text = AdConfigStore.getValue(context, groupId, adTypeId, "");
                } else {
                    text = AdConfigStore.getValue(context, null, adTypeId, "");
                }
                if (!TextUtils.isEmpty(text)) {
                    JSONObject json = new JSONObject(text);
                    minutes = json.optInt(adId, 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (enabled && overrideValue > 0) {
            minutes = overrideValue;
        }

        if (minutes > 0) {
            return new LoadingDialog(context, minutes);
        }
        return null;
    }

    public abstract boolean isReady();
    public abstract void loadWithCallback(Activity activity, ResultCallback callback);
}
