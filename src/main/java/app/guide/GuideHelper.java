package app.guide;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.GuideLayout;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.ads.parse.AdSlotParser;
import kotlin.jvm.functions.Function0;
import prefs.AppPreferences;
import app.utils.PreferenceStore;

/**
 * Shows the language-switch and page-number guides and records when each was shown in preferences,
 * with the static fields holding shared state that the dismiss listeners reset.
 */
public final class  GuideHelper {

  public static GuideLayout pageNumGuide;
  public static boolean pageGuideShown = false;
  public static boolean langGuideShown = false;



  /**
   * Shows the guide only when no timestamp above 0 is stored under "pl_fslgt". The value is read
   * from PreferenceStore once and then cached on AppPreferences, and the flag stays set until the
   * dismiss listener clears it and runs callback.
   */
  public static final void showSwitchLanguageGuide(Activity activity, int anchorId, final Function0<?> callback) {
    AppPreferences appState = AppPreferences.getInstance(activity);
    if (appState.lastLangGuide == null) {
      appState.lastLangGuide = PreferenceStore.getInstance(appState.context).getLong("pl_fslgt", 0L);
    }
    Long lastLangGuide = appState.lastLangGuide;
    if (((lastLangGuide != null && lastLangGuide > 0) ? 1 : 0) == 0) {
      langGuideShown = true;
      GuideLayout guideLayout = new GuideLayout(activity, anchorId, R.layout.layout_switch_lan_guide, R.layout.layout_switch_lan_guide_two, new GuideLayout.OnDismissListener() {
        @Override
        public void onGuideDismissed(GuideLayout guideLayout2) {
          langGuideShown = false;
          callback.invoke();
        }
      });
      guideLayout.show();

      appState = AppPreferences.getInstance(activity);
      long ts = System.currentTimeMillis();
      // Keep stored timestamps strictly increasing
      if (ts <= AdSlotParser.lastUpdateTime) {
        ts = AdSlotParser.lastUpdateTime + 1;
      }
      AdSlotParser.lastUpdateTime = ts;
      appState.lastLangGuide = Long.valueOf(ts);
      Context context = appState.context;
      PreferenceStore.getInstance(context).putLong("pl_fslgt", ts, false);
    }
  }

  /**
   * Unlike the language guide, this also shows for premium users even after it has been seen once.
   * The new FeedbackEmailHelper passed as listener resets pageGuideShown and pageNumGuide on
   * dismissal.
   */
  public static final void showPageNumberGuide(Activity activity, View view, int anchorId) {
    AppPreferences appState = AppPreferences.getInstance(activity);
    if (appState.lastPageGuide == null) {
      appState.lastPageGuide = PreferenceStore.getInstance(appState.context).getLong("pl_fspngt", 0L);
    }
    Long lastPageGuide = appState.lastPageGuide;
    if ((lastPageGuide == null || lastPageGuide.longValue() <= 0) || AppPreferences.getInstance(activity).isPremium()) {
      pageGuideShown = true;
      pageNumGuide = new GuideLayout(activity, anchorId, R.layout.layout_page_num_guide, R.layout.layout_page_num_guide, new FeedbackEmailHelper());
      GuideLayout guideLayout = pageNumGuide;
      if (guideLayout != null) {
        guideLayout.targetView = view;
      }
      GuideLayout guideLayout2 = pageNumGuide;
      if (guideLayout2 != null) {
        guideLayout2.shape = GuideLayout.Shape.ROUND_RECTANGLE;
      }
      GuideLayout guideLayout3 = pageNumGuide;
      if (guideLayout3 != null) {
        // Converts 8 dp to pixels, rounding to the nearest pixel; for example, density 2.75 gives
        // 22 + 0.5, which truncates to 22.
        guideLayout3.setPadding((int) ((activity.getResources().getDisplayMetrics().density * 8) + 0.5));
      }
      GuideLayout guideLayout4 = pageNumGuide;
      if (guideLayout4 != null) {
        // Converts 10 dp the same way; for example, density 2.75 gives 27.5 + 0.5 = 28.
        guideLayout4.setRound((int) ((activity.getResources().getDisplayMetrics().density * 10) + 0.5));
      }
      GuideLayout guideLayout5 = pageNumGuide;
      if (guideLayout5 != null) {
        guideLayout5.show();
      }
      appState = AppPreferences.getInstance(activity);
      long ts = System.currentTimeMillis();
      // Keep stored timestamps strictly increasing
      if (ts <= AdSlotParser.lastUpdateTime) {
        ts = AdSlotParser.lastUpdateTime + 1;
      }
      AdSlotParser.lastUpdateTime = ts;
      appState.lastPageGuide = Long.valueOf(ts);
      Context context = appState.context;
      // Stored under its own key "pl_fspngt", so the page guide and the language guide are tracked
      // independently.
      PreferenceStore.getInstance(context).putLong("pl_fspngt", ts, false);
    }
  }
}
