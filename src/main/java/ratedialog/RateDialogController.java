/*
 * Builds and holds the star dialog's views: createDialog inflates the layout, keeps the five stars
 * and the rate button in fields and routes each star tap to the StarGroup. createDialog sets
 * neither dialog nor starGroup; RateButtonClickListener reads both, so the caller must assign
 * them, and the dismiss listener clears dialog.
 */
package ratedialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.StarCheckView;

import com.zaldadex.pdfscanner.baselib.data.LanCode;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import rateflow.RateCallbackBridge;
import rateoptions.RateOptions;
import stars.StarGroup;

import java.util.Locale;

/**
 * The star dialog: five stars and a rate button.
 */
public final class RateDialogController {
    public Dialog dialog;
    public StarGroup starGroup;
    public StarCheckView star1, star2, star3, star4, star5;
    public View rateButton;

    /**
     * Whether the locale's language is one the app is translated into.
     */
    public boolean supportsLocale(Locale locale) {
        if (locale == null) {
            return false;
        }
        // "id" is mapped to "in" before comparing, so either code for Indonesian matches a LanCode
        // whose name starts with IN.
        String language = locale.getLanguage().equals("id") ? "in" : locale.getLanguage();
        for (LanCode code : LanCode.values()) {
            // Only the part of each LanCode name before the first underscore is compared, ignoring
            // case; for a name such as PT_BR only PT is matched against "pt".
            if (code.name().split("_")[0].equalsIgnoreCase(language)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the dialog; a tap on a star rates through group, which holds the stars in rating order.
     */
    public Dialog createDialog(Activity activity, RateOptions options, StarGroup group, RateCallbackBridge bridge) {
        AppCompatDialog created = new AppCompatDialog(activity);
        created.setContentView(R.layout.rate_dialog_stars);
        created.setCancelable(true);
        star1 = created.findViewById(R.id.rate_dialog_star_1);
        star2 = created.findViewById(R.id.rate_dialog_star_2);
        star3 = created.findViewById(R.id.rate_dialog_star_3);
        star4 = created.findViewById(R.id.rate_dialog_star_4);
        star5 = created.findViewById(R.id.rate_dialog_star_5);
        rateButton = created.findViewById(R.id.tv_rate);
        for (StarCheckView star : new StarCheckView[]{star1, star2, star3, star4, star5}) {
            // Each tap hands the tapped star to group, which settles the rating the rate button
            // later reads.
            star.setOnClickListener(v -> group.select((StarCheckView) v));
        }
        created.show();
        return created;
    }
}
