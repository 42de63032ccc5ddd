/*
 * Decides when to prompt for a rating and runs the star dialog, keeping its counters in
 * PreferenceStore behind in-memory caches that load on first read. Usage events (opens, counted
 * storage-access events, shares) raise counters and set bits in flags. shouldShowAny then tries
 * each prompt type through shouldShow, which also needs the region switch on, no 5-star rating
 * yet, a show cap and a 24-hour gap. recordShow and markShownNow record a shown prompt in
 * sessionState and the last-show time, and showRateDialog wires a callback that stores the chosen
 * star. Timestamps come from AdSlotParser.lastUpdateTime, bumped so each reading is strictly
 * greater than the previous one.
 */
package app.rate;

import app.tracking.AnalyticsTracker;

import androidx.appcompat.app.b.DBDataRepo;
import androidx.appcompat.widget.StarCheckView;

import app.ads.parse.AdSlotParser;
import app.util2.AppUtils;
import app.util2.PlatformConfig;
import app.utils.LanguageManager;
import app.utils.PreferenceStore;
import app.utils.PermissionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;

import feature.FeatureConfig;
import rateflow.RateCallbackBridge;
import ratedialog.RateButtonClickListener;
import ratedialog.RateDialogBuilder;
import ratedialog.RateDialogCancelListener;
import ratedialog.RateDialogController;
import ratedialog.RateDialogDismissListener;
import rateoptions.RateOptions;
import rating.RateCallback;
import remote.RemoteConfig;
import session.SessionFlags;
import stars.StarGroup;

import java.util.ArrayList;
import java.util.Locale;

public final class RateManager {
    /**
     * companion and factory refer to the same Companion, which hands out the single shared
     * RateManager.
     */
    public static final Companion companion = new Companion(null);
    public static final Companion factory = companion;
    /**
     * Application context supplied by Companion.getInstance, so the singleton does not keep an
     * Activity alive.
     */
    public final Context context;
    /**
     * Picks the event suffix in recordRateDone; only values 1 to 6 log anything.
     */
    public int rateType;
    /**
     * Bitmask of prompt types that became eligible: bit 1 after five opens, bit 2 after three
     * counted storage events, bit 4 after the first increaseSettingDialogTimes call;
     * shouldShow(type) needs the type's bit here. It lives only in memory and starts at zero for
     * each new instance.
     */
    public int flags;
    /**
     * Set by either rating callback and cleared in onClosed.
     */
    public boolean rateClicked;
    /**
     * True from showRateDialog until the dialog's onClosed or a RateUsListenerImpl callback clears
     * it; isShowing reports it.
     */
    public boolean rateDialogShowing;

    /** A viewer asked for a prompt: home shows it next, and no app-open ad comes over it meanwhile. */
    public boolean showPending;

    /**
     * Cached counters and times; null means the value has not yet been read from PreferenceStore.
     */
    public Integer openAfterTimes;
    public Integer settingDialogTimes;
    public Integer storagePermTimes;
    /**
     * Last star chosen, stored under pi_ru_st; -1 when nothing is stored, and only 5 counts as
     * rated.
     */
    public Integer state;
    public Long lastShowTime;
    public Long lastShownTime;
    /**
     * Bitmask of prompt types already shown; shouldShow rejects a type whose bit is set, and 0x10
     * and 0x20 come from RateUsListenerImpl and markShownNow.
     */
    public Integer sessionState;
    public Integer showTimes; // pi_ru_sti

    public RateManager(Context context) {
        this.context = context;
    }

    /**
     * Loads the stored count on first use, adds one and writes it back; e.g. stored 4 becomes 5
     * and sets bit 1 of flags, making type 1 eligible.
     */
    public void increaseOpenAfterTimes() {
        if (openAfterTimes == null) {
            openAfterTimes = PreferenceStore.getInstance(context).getInt("pi_ru_oat", 0);
        }
        int times = openAfterTimes != null ? openAfterTimes : 0;
        times++;
        PreferenceStore.getInstance(context).putInt("pi_ru_oat", times, false);
        openAfterTimes = times;
        if (times >= 5 && (flags & 1) == 0) flags |= 1;
    }

    public void countStoragePermission() {
        Context ctx = context;
        AppUtils.checkParamNotNull(ctx, "context");
        // Counts only when storage access is granted: all-files access on API 30 and up, the
        // storage permission below that; otherwise nothing changes.
        if (Build.VERSION.SDK_INT >= 30 ? !Environment.isExternalStorageManager() : !PermissionUtils.hasStoragePermission(ctx)) return;
        int times = getStoragePermTimes() + 1;
        PreferenceStore.getInstance(context).putInt("pi_ru_gdt", times, false);
        storagePermTimes = times;
        // The third counted event sets bit 2; e.g. stored 2 becomes 3 and type 2 becomes eligible.
        if (times >= 3 && (flags & 2) == 0) flags |= 2;
    }

    public void increaseSettingDialogTimes() {
        if (settingDialogTimes == null) {
            settingDialogTimes = PreferenceStore.getInstance(context).getInt("pi_ru_sdt", 0);
        }
        int times = settingDialogTimes != null ? settingDialogTimes : 0;
        times++;
        PreferenceStore.getInstance(context).putInt("pi_ru_sdt", times, false);
        settingDialogTimes = times;
        // Unlike the other counters, a single call is enough to make type 4 eligible.
        if ((flags & 4) == 0) flags |= 4;
    }

    /**
     * Opens the star dialog; trackRateDo decides whether a rating also stamps the prompt as shown
     * via markShownNow and which mode a low rating passes to FeedbackHelper.
     */
    public void showRateDialog(Activity activity, boolean trackRateDo) {
        AppUtils.checkParamNotNull(activity, "activity");
        // Marked showing before the dialog is built, and any pending request from showRateIfNeeded
        // is consumed here.
        rateDialogShowing = true;
        showPending = false;
        RateCallback cb = new RateCallback() {
            @Override
            public void onRatePositive(int star) {
                rateClicked = true;
                recordRateDone(true);
                saveState(RateManager.this, star);
                // Monotonic timestamp: if the clock reads 1000 and lastUpdateTime is already 1000,
                // 1001 is used, then saved under pl_ru_lat.
                long t = System.currentTimeMillis();
                long last = AdSlotParser.lastUpdateTime;
                t = (t > last) ? t : last + 1;
                AdSlotParser.lastUpdateTime = t;
                PreferenceStore.getInstance(context).putLong("pl_ru_lat", t, false);
                // Only the positive path raises this session flag.
                SessionFlags.showThanksDialog = true;
                if (trackRateDo) markShownNow(RateManager.this);
            }

            @Override
            public void onRateNegative(int star) {
                rateClicked = true;
                recordRateDone(false);
                saveState(RateManager.this, star);
                long t = System.currentTimeMillis();
                long last = AdSlotParser.lastUpdateTime;
                t = (t > last) ? t : last + 1;
                AdSlotParser.lastUpdateTime = t;
                PreferenceStore.getInstance(context).putLong("pl_ru_lat", t, false);
                if (trackRateDo) {
                    AppUtils.FeedbackHelper.open(activity, 4, star);
                    markShownNow(RateManager.this);
                } else {
                    AppUtils.FeedbackHelper.open(activity, 3, star);
                }
            }

            @Override
            public void onClosed() {
                // Both state flags are reset once the dialog closes, whichever button ended it, so
                // a later showRateDialog starts from a clean state.
                boolean wasClicked = rateClicked;
                rateClicked = false;
                rateDialogShowing = false;
            }
        };

        // The RemoteConfig region switch goes into the dialog options and also decides, together
        // with the locale, whether the dialog is built at all.
        boolean isDefaultRegion = isRegionAllowed();
        RateOptions config = new RateDialogBuilder(activity, false, false).options;
        config.regionAllowed = isDefaultRegion;
        config.cancelOnTouchOutside = false;
        RateCallbackBridge bridge = new RateCallbackBridge(cb);
        RateDialogController controller = new RateDialogController();
        try {
            // the star dialog is skipped only when the region is not allowed and the locale is supported
            boolean skipDialog = true;
            // Example: region allowed gives a built dialog; region off with neither the default
            // nor the configuration locale supported also builds it; region off with either locale
            // supported shows nothing.
            if (!isDefaultRegion) {
                if (!controller.supportsLocale(Locale.getDefault())) {
                    Configuration cfg = activity.getResources().getConfiguration();
                    if (cfg == null || !controller.supportsLocale(cfg.locale)) {
                        skipDialog = false;
                    }
                }
            } else {
                skipDialog = false;
            }
            if (!skipDialog) {
                ArrayList<StarCheckView> stars = new ArrayList<>();
                // The StarGroup gets the list before the star views are added to it below.
                controller.starGroup = new StarGroup(stars);
                controller.dialog = controller.createDialog(activity, config, controller.starGroup, bridge);
                controller.dialog.setCanceledOnTouchOutside(config.cancelOnTouchOutside);
                // Stars are listed 5 down to 1 for right-to-left options unless forceLtr is set,
                // otherwise 1 up to 5.
                if (config.rtl && !config.forceLtr) {
                    stars.add(controller.star5);
                    stars.add(controller.star4);
                    stars.add(controller.star3);
                    stars.add(controller.star2);
                    stars.add(controller.star1);
                } else {
                    stars.add(controller.star1);
                    stars.add(controller.star2);
                    stars.add(controller.star3);
                    stars.add(controller.star4);
                    stars.add(controller.star5);
                }
                // Cancel, button and dismiss listeners all go through the same bridge, so the
                // RateCallback above receives the outcome.
                controller.dialog.setOnCancelListener(new RateDialogCancelListener(controller, bridge));
                controller.rateButton.setOnClickListener(new RateButtonClickListener(controller, activity, config, bridge));
                controller.dialog.setOnDismissListener(new RateDialogDismissListener(controller, bridge));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches and persists the chosen star; hasRated treats only 5 as rated, so a lower star still
     * allows later prompts.
     */
    public static void saveState(RateManager rateManager, int star) {
        rateManager.state = star;
        PreferenceStore.getInstance(rateManager.context).putInt("pi_ru_st", star, false);
    }

    /**
     * Builds the event name from rateType and outcome; e.g. rateType 6 with a negative rating logs
     * rate_done_6_1, and other rateType values log nothing.
     */
    public void recordRateDone(boolean positive) {
        String base = positive ? "5" : "1";
        switch (rateType) {
            case 1: AnalyticsTracker.INSTANCE.logEvent("rate_done_1_" + base); break;
            case 2: AnalyticsTracker.INSTANCE.logEvent("rate_done_2_" + base); break;
            case 3: AnalyticsTracker.INSTANCE.logEvent("rate_done_3_" + base); break;
            case 4: AnalyticsTracker.INSTANCE.logEvent("rate_done_4_" + base); break;
            case 5: AnalyticsTracker.INSTANCE.logEvent("rate_done_5_" + base); break;
            case 6: AnalyticsTracker.INSTANCE.logEvent("rate_done_6_" + base); break;
        }
    }

    /**
     * Gates in order: not Indonesian, region on, not rated 5, fewer than four shows, not shown
     * within 24 hours when FeatureConfig is enabled, and 24 hours since getLastShownTime. Then
     * type must be set in flags and absent from sessionState. Example: flags 5, sessionState 1,
     * type 4 gives true; type 1 gives false.
     */
    public boolean shouldShow(int type) {
        if (LanguageManager.isIndonesian(context)) return false;
        if (!isRegionAllowed()) return false;
        if (hasRated()) return false;
        if (getShowTimes() >= 4) return false;
        if (FeatureConfig.getInstance(context).isEnabled() && wasShownRecently()) return false;

        long lastShown = getLastShownTime();
        long now = System.currentTimeMillis();
        long last = AdSlotParser.lastUpdateTime;
        now = (now > last) ? now : last + 1;
        AdSlotParser.lastUpdateTime = now;
        // This second monotonic reading only advances lastUpdateTime; the comparison below uses
        // the first one.
        long again = System.currentTimeMillis();
        last = AdSlotParser.lastUpdateTime;
        AdSlotParser.lastUpdateTime = (again > last) ? again : last + 1;
        // Whole hours since lastShown, rounded down: 23.9 hours gives 23 and is rejected. With
        // nothing stored the time is 0, so the gap is huge and passes.
        if ((now - lastShown) / 3600000 < 24) return false;

        return (getSessionState() & type) == 0 && (type & flags) != 0;
    }

    /**
     * Writes through to both the cache and PreferenceStore, so later getSessionState calls see the
     * same bits.
     */
    public void saveSessionState(int value) {
        this.sessionState = value;
        PreferenceStore.getInstance(context).putInt("pi_ru_ss", value, false);
    }

    /**
     * Records a shown prompt: ORs its type into sessionState, adds one to the show count that
     * shouldShow caps at four, and stamps the time wasShownRecently checks.
     */
    public void recordShow(int type) {
        saveSessionState(type | getSessionState());
        int times = getShowTimes() + 1;
        this.showTimes = times;
        PreferenceStore.getInstance(context).putInt("pi_ru_sti", times, false);
        long now = System.currentTimeMillis();
        long last = AdSlotParser.lastUpdateTime;
        now = (now > last) ? now : last + 1;
        AdSlotParser.lastUpdateTime = now;
        saveLastShowTime(now);
    }

    public void saveLastShowTime(long value) {
        this.lastShowTime = value;
        PreferenceStore.getInstance(context).putLong("pl_ru_lst", value, false);
    }

    /**
     * Lazy read that defaults to 0 on a first run.
     */
    public int getShowTimes() {
        if (showTimes == null) {
            showTimes = PreferenceStore.getInstance(context).getInt("pi_ru_sti", 0);
        }
        return showTimes != null ? showTimes : 0;
    }

    /**
     * Tries the first-use prompt, then types 1, 2 and 4. The && chain stops at the first false, so
     * shouldShow(8) runs only when DBDataRepo has more than three recent entries, and the
     * pi_ru_lffc preference is read last.
     */
    public boolean shouldShowAny() {
        if (shouldShowFirst()) return true;
        if (shouldShow(1)) return true;
        if (shouldShow(2)) return true;
        if (shouldShow(4)) return true;
        return DBDataRepo.Companion.getInstance(context).recentList.size() > 3 && shouldShow(8) && PreferenceStore.getInstance(context).prefs.getBoolean("pi_ru_lffc", false);
    }

    /**
     * Lazy read that defaults to 0, meaning no type has been shown yet.
     */
    public int getSessionState() {
        if (sessionState == null) {
            sessionState = PreferenceStore.getInstance(context).getInt("pi_ru_ss", 0);
        }
        return sessionState != null ? sessionState : 0;
    }

    /**
     * First-use prompt: the same gates as shouldShow minus the show cap and flags, allowed only
     * while getLastShownTime is not above 0 and after at least one counted storage event.
     */
    public boolean shouldShowFirst() {
        if (LanguageManager.isIndonesian(context)) return false;
        if (!isRegionAllowed()) return false;
        if (getLastShownTime() > 0) return false;
        if (hasRated()) return false;
        if (FeatureConfig.getInstance(context).isEnabled() && wasShownRecently()) return false;
        return getStoragePermTimes() > 0;
    }

    /**
     * A missing value reads as -1, so this stays false until a 5 is saved.
     */
    public boolean hasRated() {
        if (state == null) {
            state = PreferenceStore.getInstance(context).getInt("pi_ru_st", -1);
        }
        return state != null && state == 5;
    }

    /**
     * Prompts are off only when the remote rateSwitch equals "0".
     */
    public boolean isRegionAllowed() {
        return !AppUtils.areEqual(RemoteConfig.getInstance().rateSwitch, "0");
    }

    public int getStoragePermTimes() {
        if (storagePermTimes == null) {
            storagePermTimes = PreferenceStore.getInstance(context).getInt("pi_ru_gdt", 0);
        }
        return storagePermTimes != null ? storagePermTimes : 0;
    }

    /**
     * With no stored time, shownAt stays 0, the gap is very large and the result is false; a show
     * 10 hours ago gives 10 < 24, so true.
     */
    public boolean wasShownRecently() {
        long shownAt = 0L;
        if (lastShowTime == null) {
            lastShowTime = PreferenceStore.getInstance(context).getLong("pl_ru_lst", 0L);
        }
        if (lastShowTime != null) {
            shownAt = lastShowTime;
        }
        long now = System.currentTimeMillis();
        long last = AdSlotParser.lastUpdateTime;
        now = (now > last) ? now : last + 1;
        AdSlotParser.lastUpdateTime = now;
        return (now - shownAt) / 3600000 < 24;
    }

    /**
     * Returns the stored time, or 0 by default; -1 only if the cache is still null.
     */
    public long getLastShownTime() {
        if (lastShownTime == null) {
            lastShownTime = PreferenceStore.getInstance(context).getLong("pl_ru_lsird", 0L);
        }
        return lastShownTime != null ? lastShownTime : -1L;
    }

    /**
     * Stamps the prompt as shown without touching the show count: clears showPending, sets session
     * bit 0x20 and saves a monotonic last-show time.
     */
    public static void markShownNow(RateManager rateManager) {
        rateManager.showPending = false;
        rateManager.saveSessionState(rateManager.getSessionState() | 0x20);
        long now = System.currentTimeMillis();
        long last = AdSlotParser.lastUpdateTime;
        now = (now > last) ? now : last + 1;
        AdSlotParser.lastUpdateTime = now;
        rateManager.saveLastShowTime(now);
    }

    /**
     * Bit 2 of the flags argument forces trackRateDo off; RateUsListenerImpl passes 2, so ratings
     * started from it never call markShownNow.
     */
    public static void showRateDialogWithDefaults(RateManager rateManager, Activity activity, boolean trackRateDo, int flags) {
        if ((flags & 2) != 0) {
            trackRateDo = false;
        }
        rateManager.showRateDialog(activity, trackRateDo);
    }

    public static RateManager getInstance(Context context) {
        return companion.getInstance(context);
    }

    public boolean isShowing() {
        return rateDialogShowing;
    }

    /** A document was read: counted as countStoragePermission does when the PDF viewer loads one. */
    public void onFileOpened() {
        countStoragePermission();
    }

    /** A file was shared from a viewer (scene 4). */
    public void onShared() {
        increaseSettingDialogTimes();
    }

    /** A file was shared from a list. */
    public void onFileShared() {
        increaseSettingDialogTimes();
    }

    /**
     * On leaving a viewer: when some prompt is due, home shows it next; true tells the viewer to show
     * nothing of its own.
     */
    public boolean showRateIfNeeded() {
        if (shouldShowAny()) {
            // showPending stays set until showRateDialog or markShownNow clears it.
            showPending = true;
            return true;
        }
        return false;
    }

    public static final class Companion {
        public Companion(PlatformConfig platformConfig) {
        }

        /**
         * Double-checked locking: the unlocked read skips the lock once an instance exists, and
         * the second read inside the lock stops two threads from both constructing one. Only the
         * application context is kept.
         */
        public RateManager getInstance(Context context) {
            AppUtils.checkParamNotNull(context, "context");
            RateManager instance = RateManager.instance;
            if (instance == null) {
                synchronized (this) {
                    instance = RateManager.instance;
                    if (instance == null) {
                        Context appContext = context.getApplicationContext();
                        AppUtils.checkValueNotNull(appContext, "context.applicationContext");
                        instance = new RateManager(appContext);
                        RateManager.instance = instance;
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Volatile, so threads that skip the lock see a fully constructed instance.
     */
    public static volatile RateManager instance;
}
