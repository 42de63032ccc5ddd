/*
 * Groups unrelated static helpers with a feedback email sender and several listener callbacks.
 * sendFeedbackEmail appends an app and device footer to the message, gathers the caller's
 * attachments plus a non-empty crash log, and sends a multi-attachment intent, preferring Gmail
 * and then the stock email app. onGuideDismissed clears the page-number guide state that
 * GuideHelper sets when it shows that guide with a new instance of this class as its dismiss
 * listener.
 */
package app.guide;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.GuideLayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import com.zaldadex.pdfscanner.loglib.CrashLogger;
import com.zaldadex.pdfscanner.loglib.LogFileHelper;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.internal.ads.f92;
import com.google.android.gms.internal.ads.me0;
import com.google.android.gms.internal.ads.r11;
import com.google.android.gms.internal.measurement.s_2;

import app.ads.parse.PackageNameResolver;
import app.ads.parse.ValueProvider;
import app.ads.parse.MeasurementConfig;
import app.ads.parse.MeasurementHolder;
import app.events.EventTarget;
import app.listener.Listener;
import v7.ReaderSettings;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;
import java.util.TimeZone;

public class FeedbackEmailHelper implements GuideLayout.OnDismissListener, f92, eq0, ValueProvider, ReaderSettings, Listener {

  /**
   * Returns true when both arguments are the same reference, which includes both being null; a
   * null first argument with a non-null second gives false; otherwise the result is a.equals(b),
   * so a non-null a with a null b is left to a's equals.
   */
  public static boolean objectsEqual(Object a, Object b) {
      boolean z;
      if (a != b) {
        if (a == null) {
          z = false;
        } else {
          z = a.equals(b);
        }
        if (!z) {
          return false;
        }
      }
      return true;
  }

  /**
   * Maps 0 to 1, 1 to 2, 2 to 3, and every other value to 0; for example remapCode(1) returns 2
   * and remapCode(7) returns 0.
   */
  public static int remapCode(int code) {
      return code != 0 ? code != 1 ? code != 2 ? 0 : 3 : 2 : 1;
    }


  /**
   * Clears the shown flag and drops the static reference, so the next showPageNumberGuide call
   * starts from a clean state and the dismissed layout is no longer held statically.
   */
  @Override
  public void onGuideDismissed(GuideLayout guideLayout) {
    GuideHelper.pageGuideShown = false;
    GuideHelper.pageNumGuide = null;
  }


  /**
   * Casts the argument to EventTarget and calls onEvent, so any other type throws
   * ClassCastException.
   */
  @Override
  public void zza(Object target) {
      ((EventTarget) target).onEvent();
  }

  /**
   * Looks up the string resource "google_app_id" in packageName, or in the package
   * PackageNameResolver gives when packageName is null or empty. An identifier of 0 means no such
   * resource, and a lookup that still fails is swallowed; both cases return null.
   */
  public static String getGoogleAppId(Context context, String ignored, String packageName) {
    String applicationId;
      Objects.requireNonNull(context, "null reference");
      Resources resources = context.getResources();
      int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? PackageNameResolver.resolve(context) : packageName);
      applicationId = null;
      if (identifier != 0) {
        try {
            applicationId = resources.getString(identifier);
        } catch (Resources.NotFoundException e) {
        }
      }
      return applicationId;
  }

  @Override
  public void onEventLogged(String str, Bundle bundle) {
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
        Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
      }
  }

  @Override
  public void onConfirm() {
  }

  @Override
    public void onCancel() {
    }
    
  /**
   * Scans only the first min(mapping.length, defaults.length) entries and returns the defaults
   * entry at the first index whose mapping equals input, with null matching null. For example,
   * input "b", mapping {"a","b"} and defaults {"x","y"} give "y"; no match gives null.
   */
  public static String findMappedValue(String input, String[] mapping, String[] defaults) {
      int index;
      int min = Math.min(mapping.length, defaults.length);
      for (index = 0; index < min; index++) {
        String str2 = mapping[index];
        if (input == null && str2 == null) {
          return defaults[index];
        } else if (input != null && input.equals(str2)) {
          return defaults[index];
        }
      }
      return null;
  }

  @Override
  public Object getValue() {
    MeasurementConfig measurementConfig = MeasurementHolder.config;
    return s_2.d.zza().j();
  }

  /**
   * Throws through AppUtils.checkNotNull when activity, recipientEmail, subject or message is
   * null; extraInfo and attachedFileUris may be null. Failures after those checks are printed and
   * swallowed, so the caller gets no sign that no email app opened.
   */
  public void sendFeedbackEmail(Activity activity, String recipientEmail, String subject, String message, String extraInfo, ArrayList<Uri> attachedFileUris) {
    String versionText;
    AppUtils.checkNotNull(activity, "activity");
    AppUtils.checkNotNull(recipientEmail, "email");
    AppUtils.checkNotNull(subject, "subjectString");
    AppUtils.checkNotNull(message, "content");
    StringBuilder fullMessageText = new StringBuilder(message);
    fullMessageText.append("\n\n\n");
    // Version text is "v" plus the package versionName plus the "version" property from
    // assets/config.properties. If that file is missing or unreadable, or any step throws, the
    // text is empty and the footer still gets built.
    try {
      Properties properties = new Properties();
      try (InputStream configStream = activity.getAssets().open("config.properties")) {
        properties.load(configStream);
      }
      if (properties.containsKey("version")) {
        versionText = "v" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + properties.getProperty("version");
      } else {
        versionText = "";
      }
    } catch (Throwable throwable) {
      throwable.printStackTrace();
      versionText = "";
    }
    // Builds a footer such as "(App v…, Model brand model, OS v release, Screen WxH, lang,
    // lang_COUNTRY, short time zone name[, extra])". extraInfo is added only when it is non-empty.
    fullMessageText.append(String.valueOf(AppUtils.concat("(App ", versionText)));
    fullMessageText.append(String.valueOf(", Model " + Build.BRAND + " " +Build.MODEL));
    fullMessageText.append(String.valueOf(AppUtils.concat(", OS v", Build.VERSION.RELEASE)));
    fullMessageText.append(", Screen ");
    fullMessageText.append(String.valueOf(activity.getResources().getDisplayMetrics().widthPixels + "x" + activity.getResources().getDisplayMetrics().heightPixels));
    fullMessageText.append(", ");
    fullMessageText.append(String.valueOf(getCurrentLocale(activity).getLanguage()));
    fullMessageText.append(", ");
    Context applicationContext = activity.getApplicationContext();
    // The second locale comes from the application context when one exists, so it can differ from
    // the activity's locale used for the bare language just before.
    Locale locale = getCurrentLocale(applicationContext == null ? activity : applicationContext);
    fullMessageText.append(String.valueOf(locale.getLanguage() + "_" + locale.getCountry()));
    fullMessageText.append(", ");
    fullMessageText.append(String.valueOf(TimeZone.getDefault().getDisplayName(false, 0)));
    if (!(extraInfo == null || extraInfo.length() == 0)) {
      fullMessageText.append(", ");
      fullMessageText.append(String.valueOf(extraInfo));
    }
    fullMessageText.append(")");
    try {
      Intent emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");
      emailIntent.setType("application/octet-stream");
      emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{recipientEmail});
      emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
      emailIntent.putExtra("android.intent.extra.TEXT", fullMessageText.toString());
      // Copies the caller's URIs into a new list, so appending the crash log never changes the
      // list that was passed in.
      ArrayList<Uri> fileUris = new ArrayList<>();
      if (attachedFileUris != null) {
        Iterator<Uri> it = attachedFileUris.iterator();
        while (it.hasNext()) {
          fileUris.add(it.next());
        }
      }
      File crashLogFile = LogFileHelper.INSTANCE.getCrashLogFile(activity);
      // The crash log is attached only when it exists and is non-empty. The FileProvider authority
      // is the package name plus ".provider" and must match a provider declared in the manifest,
      // or getUriForFile throws and the whole send is skipped.
      if (crashLogFile.exists() && crashLogFile.length() > 0) {
        fileUris.add(FileProvider.getUriForFile(activity, AppUtils.concat(activity.getApplication().getPackageName(), ".provider"), crashLogFile));
      }
      // EXTRA_STREAM is set only when there is at least one file, so a message without attachments
      // carries no empty stream list.
      if (!fileUris.isEmpty()) {
          emailIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", fileUris);
      }
      // Prefer Gmail, then the stock email app
      boolean isGmailInstalled;
      try {
        isGmailInstalled = activity.getPackageManager().getPackageInfo("com.google.android.gm", 8192) != null;
      } catch (Throwable th) {
        CrashLogger.logError(th, "auistsi");
        isGmailInstalled = false;
      }
      // When neither Gmail nor com.android.email is found, no package is set and the system
      // chooses the handler.
      if (isGmailInstalled) {
        emailIntent.setPackage("com.google.android.gm");
      } else {
        boolean isEmailInstalled = false;
        try {
          isEmailInstalled = activity.getPackageManager().getPackageInfo("com.android.email", 8192) != null;
        } catch (Throwable th) {
          CrashLogger.logError(th, "auistsi");
        }
        if (isEmailInstalled) {
          emailIntent.setPackage("com.android.email");
        }
      }
      // 651 is the request code a caller would match in onActivityResult.
      activity.startActivityForResult(emailIntent, 651);
    } catch (Throwable th2) {
      th2.printStackTrace();
    }
  }

  /**
   * On API 24 and later this uses the first entry of the configuration's locale list; older
   * versions read the single locale field.
   */
  public Locale getCurrentLocale(Context context) {
      return Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
    }

  public static final me0 INSTANCE_ME0 = new me0(1);
  public static final FeedbackEmailHelper INSTANCE = new FeedbackEmailHelper();
  public static final r11 INSTANCE_R11 = new r11();

  public FeedbackEmailHelper() {
    super();
  }

  public FeedbackEmailHelper(AdapterStatus.State state, String description, int latency) {
  }

  /**
   * When one of these arrays is passed as an attribute set, each entry's position is the index to
   * read in the resulting TypedArray, so changing the order changes what each index means.
   */
  public static final int[] colorAlphaAttrs = {android.R.attr.color, android.R.attr.alpha, R.attr.alpha};

  public static final int[] fontProviderAttrs = {R.attr.fontProviderAuthority,
          R.attr.fontProviderCerts,
          R.attr.fontProviderFetchStrategy,
          R.attr.fontProviderFetchTimeout,
          R.attr.fontProviderPackage,
          R.attr.fontProviderQuery,
          R.attr.fontProviderSystemFontFamily};

  public static final int[] fontAttrs = {android.R.attr.font,
          android.R.attr.fontWeight,
          android.R.attr.fontStyle,
          android.R.attr.ttcIndex,
          android.R.attr.fontVariationSettings,
          R.attr.font,
          R.attr.fontStyle,
          R.attr.fontVariationSettings,
          R.attr.fontWeight, R.attr.ttcIndex};

  public static final int[] gradientAttrs = {android.R.attr.startColor,
          android.R.attr.endColor,
          android.R.attr.type,
          android.R.attr.centerX,
          android.R.attr.centerY,
          android.R.attr.gradientRadius,
          android.R.attr.tileMode,
          android.R.attr.centerColor, android.R.attr.startX,
          android.R.attr.startY,  android.R.attr.endX, android.R.attr.endY};

  public static final int[] gradientItemAttrs = {android.R.attr.color,
          android.R.attr.offset};

  public static final FeedbackEmailHelper SHARED_INSTANCE = new FeedbackEmailHelper();
  public static final FeedbackEmailHelper COMMON_INSTANCE = new FeedbackEmailHelper();
  public static final FeedbackEmailHelper INSTANCE_OTHER = new FeedbackEmailHelper();
}
