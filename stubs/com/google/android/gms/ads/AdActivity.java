// Stand-in for AdMob's AdActivity (play-services-ads). The app only tells it apart from its own screens;
// the stand-in shows its full-screen ads as a dialog, so nothing starts this activity.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
