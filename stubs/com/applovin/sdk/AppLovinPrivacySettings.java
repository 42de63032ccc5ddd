// Stand-in for AppLovin's privacy settings (applovin-sdk): the consent the app hands to AppLovin goes to Logcat.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        Log.i("AppLovinSdk", "hasUserConsent=" + hasUserConsent);
    }
}
