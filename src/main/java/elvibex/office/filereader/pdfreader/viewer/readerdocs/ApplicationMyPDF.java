/*
 * Sets up the application process: before anything else it installs multidex on Android versions
 * older than Lollipop, then onCreate wires global state in a fixed order, covering crash logging,
 * consent and analytics, ad settings, the toast helper, the file repository, the app singleton,
 * theme values and the ad loader's config. Most of this setup writes static fields on holder
 * classes such as AppGlobals, ThemeColors and ToastHelper rather than returning anything. It also
 * declares the language codes the app supports, and the crash dialog's translations follow the
 * same list.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zaldadex.pdfscanner.baselib.data.LanCode;
import com.zaldadex.pdfscanner.loglib.CrashLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import androidx.multidex.MultiDex;

import ads.AdActivityLoader;
import app.ads.AppOpenAdManager;
import app.ads.config.AdActivityConfig;
import app.ads.parse.Logger;
import app.consent.Promoter;
import app.globals.AppGlobals;
import app.init.AppInitializer;
import app.language.LanguageProvider;
import kotlin.collections.CollectionsKt;
import app.singleton.AppSingleton;
import app.settings.AdSettings;
import app.theme.ThemeColors;
import app.theme.ThemeDimens;
import config.ConsentConfig;
import config.TrackingConfig;
import app.ui.tasks2.ToastHelper;
import app.util2.AppUtils;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo;
import repo.RepoHolder;

public final class ApplicationMyPDF extends LanguageProvider {
    @Override
    public void attachBaseContext(Context context) {
        AppUtils.checkParameterIsNotNull(context, "base");
        super.attachBaseContext(context);
        // installs the secondary dex files unless the VM already supports multidex
        Log.i("MultiDex", "Installing application");
        // Lollipop and later load every dex file natively, so only older versions call
        // MultiDex.install.
        String result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            result = "VM has multidex support, MultiDex support library is disabled.";
        } else {
            try {
                ApplicationInfo applicationInfo;
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    // getApplicationInfo can throw on a stub Context; that case is logged and then
                    // handled like a missing ApplicationInfo.
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    // Returns before the final log line, leaving multidex uninstalled.
                    return;
                }
                MultiDex.install(this);
                result = "install done";
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure is rethrown with its message, so startup stops here instead
                // of going on without the secondary dex files.
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
        Log.i("MultiDex", result);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.INSTANCE.attach(this);
        // The crash logger gets this context at the very start of setup, ahead of the steps below.
        CrashLogger.appContext = this;
        boolean analyticsEnabled = false;
        Logger.enabled = false;
        AppInitializer.INSTANCE.attach(this);
        TrackingConfig trackingConfig = TrackingConfig.getInstance();
        trackingConfig.enabled = true;
        Promoter.config = ConsentConfig.create(null);
        AppGlobals.application = this;
        // Firebase Analytics is fetched, and the global flag set true, only when
        // Promoter.isNonPersonalized returns false; otherwise firebaseAnalytics is left as it was
        // and analyticsEnabled is stored as false.
        if (!Promoter.isNonPersonalized(this)) {
            AppGlobals.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            analyticsEnabled = true;
        }
        AppGlobals.analyticsEnabled = analyticsEnabled;

        // Called only for its side effect; the returned instance is not kept.
        AdSettings.Companion.getInstance(this);

        ToastHelper helper = ToastHelper.INSTANCE;
        Context applicationContext = getApplicationContext();
        AppUtils.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // ToastHelper's static toast and handler are set here, the handler bound to the main
        // looper, so they exist before any activity starts.
        ToastHelper.toast = new Toast(applicationContext);
        ToastHelper.handler = new Handler(Looper.getMainLooper());
        RepoHolder repoHolder = RepoHolder.COMPANION.getInstance();
        LoadFileRepo.Companion loadFileRepoCompanion = LoadFileRepo.Companion;
        Context applicationContext2 = getApplicationContext();
        AppUtils.checkExpressionValueIsNotNull(applicationContext2, "applicationContext");
        // The file repository is built from the application context and stored on the shared
        // RepoHolder.
        repoHolder.repo = loadFileRepoCompanion.getInstance(applicationContext2);
        AppSingleton.Companion singletonCompanion = AppSingleton.companion;
        // Creates AppSingleton only when absent, checking again under the companion's lock so that
        // two racing threads do not both assign it.
        if (AppSingleton.instance == null) {
            synchronized (singletonCompanion) {
                if (AppSingleton.instance == null) {
                    AppSingleton.instance = new AppSingleton();
                }
            }
        }
        // Theme values are fixed ints set once here for the whole process.
        ThemeColors.colorSecondary = -16736476;
        ThemeColors.colorAccent = -16736476;
        ThemeColors.primaryColor = 436248356;
        ThemeColors.colorBackground = -16736476;
        int primaryColor = ThemeColors.primaryColor;
        ThemeDimens.cornerRadius = 8;
        boolean shadowEnabled = ThemeDimens.shadowEnabled;
        ThemeDimens.lineWidth = 2;
        // The ad loader gets an AdActivityConfig only when it has none yet, so an existing config
        // is kept.
        AdActivityLoader loader = AppOpenAdManager.factory.getInstance(this);
        if (loader.config == null) {
            loader.config = new AdActivityConfig(this, loader);
        }
    }

    @Override
    public List<LanCode> getSupportedLanguages() {
        // Seventeen codes with EN first; EntranceCrashHandleActivity has a translated case for
        // every name here except EN, which falls to its English default.
        return CollectionsKt.listOf(new LanCode[]{LanCode.EN, LanCode.AR, LanCode.DE, LanCode.ES, LanCode.FA, LanCode.FR,
                LanCode.IN, LanCode.IT, LanCode.JA, LanCode.KO, LanCode.MS, LanCode.PT_BR, LanCode.RU, LanCode.TR,
                LanCode.VI, LanCode.ZH_TW, LanCode.ZH_CN});
    }
}
