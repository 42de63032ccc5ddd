/*
 * Debug screen for choosing which ad sources are enabled for four ad formats: banner, card, full
 * and reward. loadConfigs reads each format's JSON string from AdSettings and marks a source as
 * checked when that source's key text occurs in the string. updateConfigViews then shows the
 * checked labels as comma-separated text. Each format row gets its own click listener. Two
 * checkboxes reflect the AdSettings flags and report changes through listener classes. The
 * per-format state lives in static parallel arrays, so every instance of this activity shares it.
 * loadConfigs has to run before updateConfigViews, and onCreate calls them in that order.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.debug;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import base.DebugBaseActivity;

import listeners.AdConfigSelectionListener;
import listeners.AdToggleListener;
import listeners.DebugClickDispatcher;
import listeners.DebugClickListener;
import listeners.DebugSwitchListener;
import listeners.MultiActionClickListener;
import listeners.MultiActionClickListener2;

import app.adconfig.AdSettings;

public final class MyPDFDebugAdActivity extends DebugBaseActivity {

    /**
     * These views are null until onCreate binds them, and updateConfigViews skips any that are
     * still null.
     */
    public AppCompatTextView bannerConfigView, cardConfigView, fullConfigView, rewardConfigView;

    /**
     * The dialog receives the checked array as its initial state. AdConfigSelectionListener also
     * receives that array, plus the keys, the title and this activity. The title is not set on the
     * dialog itself.
     */
    public final void showSelectionDialog(String title, String[] list, boolean[] checked, String[] keys) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AdConfigSelectionListener confirmListener = new AdConfigSelectionListener(checked, keys, title, this);
        builder.setMultiChoiceItems(list, checked, confirmListener);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_ad);
        // This runs before any view is bound, so the static checked arrays already hold the stored
        // settings when updateConfigViews renders them at the end.
        this.loadConfigs();
        bannerConfigView = this.findViewById(R.id.tv_banner_config);
        cardConfigView = this.findViewById(R.id.tv_card_config);
        fullConfigView = this.findViewById(R.id.tv_full_config);
        rewardConfigView = this.findViewById(R.id.tv_reward_video_config);
        // Banner selector
        View bannerRow = this.findViewById(R.id.ll_banner_config);
        // A row missing from the layout is skipped, and no listener is attached to it.
        if (bannerRow != null) {
            bannerRow.setOnClickListener(new MultiActionClickListener2(this, 0));
        }
        // Card selector
        View cardRow = this.findViewById(R.id.ll_card_config);
        if (cardRow != null) {
            cardRow.setOnClickListener(new DebugClickDispatcher(this, 0));
        }
        // Full selector
        View fullRow = this.findViewById(R.id.ll_full_config);
        if (fullRow != null) {
            fullRow.setOnClickListener(new MultiActionClickListener(this, 0));
        }
        // Reward selector
        View rewardRow = this.findViewById(R.id.ll_reward_video_config);
        if (rewardRow != null) {
            rewardRow.setOnClickListener(new DebugClickListener(this, 0));
        }
        // Unlike the rows, the checkboxes are not null-checked, so the layout must contain both
        // cb_is_debug and cb_debug_full_screen_is_show_loading.
        AppCompatCheckBox debugCheckBox = this.findViewById(R.id.cb_is_debug);
        AdSettings settingsStore = AdSettings.of(this);
        // The stored value is set before the listener is attached, so restoring it does not fire a
        // change event.
        debugCheckBox.setChecked(settingsStore.isEnabled());
        debugCheckBox.setOnCheckedChangeListener(new DebugSwitchListener(this, 0));
        AppCompatCheckBox loadingCheckBox = this.findViewById(R.id.cb_debug_full_screen_is_show_loading);
        loadingCheckBox.setChecked(settingsStore.isFullScreenLoading());
        loadingCheckBox.setOnCheckedChangeListener(new AdToggleListener(this));
        updateConfigViews();

    }

    /**
     * Rebuilds all four summaries from the static label and checked arrays. Call it again after
     * loadConfigs or after any checked array changes.
     */
    public final void updateConfigViews() {
        if (cardConfigView != null) {
            cardConfigView.setText(buildSelectedLabels(cardLabels, cardChecked));
        }
        if (bannerConfigView != null) {
            bannerConfigView.setText(buildSelectedLabels(bannerLabels, bannerChecked));
        }
        if (fullConfigView != null) {
            fullConfigView.setText(buildSelectedLabels(fullLabels, fullChecked));
        }
        if (rewardConfigView != null) {
            rewardConfigView.setText(buildSelectedLabels(rewardLabels, rewardChecked));
        }
    }

    /**
     * checked must be at least as long as labels. For example, labels Admob, Fan, VK with checked
     * true, false, true give "Admob,VK", and no checked entries give an empty string.
     */
    public final String buildSelectedLabels(String[] labels, boolean[] checked) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < labels.length; i++) {
            if (checked[i]) {
                sb.append(labels[i]).append(",");
            }
        }
        // Drops the one trailing comma left by the loop.
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        String result = sb.toString();
        return result;
    }

    /**
     * Matching is case-sensitive substring containment, not JSON parsing. For example, banner JSON
     * ["a-b-h","a-b-r","vk"] checks "Adapter Admob" and "VK". A two-id key matches only when both
     * quoted ids appear adjacent, in that order, with no space after the comma.
     */
    public final void loadConfigs() {
        AdSettings store = AdSettings.of(this);
        bannerConfig = store.bannerJson();
        cardConfig = store.cardJson();
        fullConfig = store.fullJson();
        rewardConfig = store.rewardJson();

        for (int i = 0, size = bannerKeys.length; i < size; ++i) {
            // The loop bound comes from the keys array, so each checked array must be at least as
            // long as its keys array.
            bannerChecked[i] = kotlin.text.StringsKt.contains(bannerConfig, bannerKeys[i], false);
        }
        for (int i = 0, size = cardKeys.length; i < size; ++i) {
            cardChecked[i] = kotlin.text.StringsKt.contains(cardConfig, cardKeys[i], false);
        }
        for (int i = 0, size = fullKeys.length; i < size; ++i) {
            fullChecked[i] = kotlin.text.StringsKt.contains(fullConfig, fullKeys[i], false);
        }
        for (int i = 0, size = rewardKeys.length; i < size; ++i) {
            rewardChecked[i] = kotlin.text.StringsKt.contains(rewardConfig, rewardKeys[i], false);
        }
    }

    /**
     * Labels, keys and checked flags are parallel arrays. Index i in each describes the same
     * source, so all three must keep the same length and order.
     */
    public final static String[] bannerLabels ={
            "Adapter Admob",
            "Adapter Fan",
            "Admob",
            "Fan",
            "VK"
    };

    public final static String[] bannerKeys ={
            "\"a-b-h\",\"a-b-r\"",
            "\"f-b-h\"",
            "\"a-n-h\",\"a-n-r\"",
            "\"f-n-h\"",
            "\"vk\""
    };
    /**
     * Static, so the flags and config strings survive across activity instances. The literal fixes
     * the length at five.
     */
    public static boolean[] bannerChecked = {false, false,false, false,false};
    /**
     * "[]" is kept only until loadConfigs replaces it with the stored JSON.
     */
    public static String bannerConfig = "[]";

    public final static String[] cardLabels ={
            "Admob",
            "Fan",
            "VK"
    };

    public final static String[] cardKeys ={
            "\"a-n-h\",\"a-n-r\"",
            "\"f-n-h\"",
            "\"vk\""
    };
    public static boolean[] cardChecked = {false, false,false};
    public static String cardConfig = "[]";

    public final static String[] fullLabels ={
            "Admob",
            "Fan",
            "VK"
    };

    public final static String[] fullKeys ={
            "\"a-i-h\",\"a-i-r\"",
            "\"f-i-h\"",
            "\"vk\""
    };
    public static boolean[] fullChecked = {false, false,false};
    public static String fullConfig = "[]";

    public final static String[] rewardLabels ={
            "Admob",
            "Fan",
            "VK"
    };
    public final static String[] rewardKeys ={
            "\"a-v-h\",\"a-v-r\"",
            "\"f-v-h\"",
            "\"vk\""
    };
    public static boolean[] rewardChecked = {false, false,false};
    public static String rewardConfig = "[]";

}
