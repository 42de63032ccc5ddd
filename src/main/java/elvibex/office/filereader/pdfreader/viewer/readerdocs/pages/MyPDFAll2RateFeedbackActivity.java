/*
 * Feedback screen with a five-star rating row on top of FeedbackActivity. setupListeners installs
 * an analytics ControllerState keyed by the "es_fr" source, binds a click listener to each star,
 * and applies the "ei_rsc" starting rating through selectRating. selectRating sets the star views'
 * selected flags and the rating field together, and toggleRating builds on it. submitFeedback logs
 * a rating event before delegating to the base class. updateSubmitState hides the warning views
 * while the icon is invisible, then dims the submit button.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages;

import app.media.PathTextUtils;

import app.tracking.AnalyticsTracker;

import app.feedback.InstanceHolder;
import app.files.FeedbackClickListener;

import callbacks.ControllerState;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.FeedbackActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import listeners.DebugActionClickListener;
import listeners.DebugClickDispatcher;
import listeners.DebugDialogClickListener;
import listeners.DebugNavClickListener;
import listeners.MultiActionClickListener;
import listeners.MultiActionClickListener2;

import app.feedback.model.ReasonItem;

public final class MyPDFAll2RateFeedbackActivity extends FeedbackActivity {
  public ImageView star1, star2, star3, star4, star5;
  /**
   * 0 means no star is selected. selectRating keeps this field in the range 0 to 5.
   */
  public int rating = 0;

  @Override
  public int getLayoutId() {
    return R.layout.fb_rate_activity_feedback;
  }

  @Override
  public Integer getReasonSpanCount() {
    return R.layout.fb_item_rcv_reason_type_rate;
  }

  @Override
  public Integer getPhotoSpanCount() {
    return R.layout.fb_item_rcv_photo_rate;
  }

  @Override
  public void setupListeners() {
    super.setupListeners();
    final int source = getIntent().getIntExtra("es_fr", -1);
    final int initialRating = getIntent().getIntExtra("ei_rsc", 0);

    // This replaces the shared controller's listener. For example, source 4 and state 6 log
    // "feedback2_submit_done_rate_2".
    InstanceHolder.factory.getController().listener = new ControllerState() {
      @Override
      public void onStateChanged(int state) {
        switch (state) {
          case 5:
            AnalyticsTracker.logEvent(PathTextUtils.newBuilder("feedback2_submit_click_").append(ratingLabel(source)).toString());
            break;
          case 6:
            AnalyticsTracker.logEvent(PathTextUtils.newBuilder("feedback2_submit_done_").append(ratingLabel(source)).toString());
            break;
          case 7:
            AnalyticsTracker.logEvent(PathTextUtils.newBuilder("feedback2_show_").append(ratingLabel(source)).toString());
            break;
        }
      }
    };

    View toolbar = (View) findViewById(R.id.ll_toolbar);
    if (toolbar != null) toolbar.setOnClickListener(FeedbackClickListener.INSTANCE);

    View back = (View) findViewById(R.id.iv_back);
    if (back != null) back.setOnClickListener(new DebugDialogClickListener(this, 2));

    EditText input = (EditText) findViewById(R.id.et_input);
    if (input != null) {
      input.setHint(getString(R.string.scanner_please_tell_more_details));
    }

    // The stars are not null-checked here, so the layout must contain rate_star_1 through
    // rate_star_5.
    ImageView star1 = (ImageView) findViewById(R.id.rate_star_1);
    star1.setOnClickListener(new DebugActionClickListener(this, 2));
    this.star1 = star1;

    ImageView star2 = (ImageView) findViewById(R.id.rate_star_2);
    star2.setOnClickListener(new DebugNavClickListener(this, 2));
    this.star2 = star2;

    ImageView star3 = (ImageView) findViewById(R.id.rate_star_3);
    star3.setOnClickListener(new MultiActionClickListener2(this, 4));
    this.star3 = star3;

    ImageView star4 = (ImageView) findViewById(R.id.rate_star_4);
    star4.setOnClickListener(new DebugClickDispatcher(this, 3));
    this.star4 = star4;

    ImageView star5 = (ImageView) findViewById(R.id.rate_star_5);
    star5.setOnClickListener(new MultiActionClickListener(this, 3));
    this.star5 = star5;

    // Runs last, after the star fields are stored, so setStarStates can reach every star. A
    // missing extra gives 0, which clears all stars.
    selectRating(initialRating);
  }

  @Override
  public void submitFeedback(String content, ArrayList<ReasonItem> selectedItems, List<String> photoUris) {
    // Only a nonzero rating is logged. The suffix is "5" for five stars and "1" for any other
    // rating, and the label comes from pendingRequestCode. For example, rating 3 with code 4 logs
    // "feedback2_rate_click_rate_2_1".
    if (rating > 0) {
      AnalyticsTracker.logEvent(PathTextUtils.newBuilder("feedback2_rate_click_").append(ratingLabel(pendingRequestCode)).append('_').append(rating == 5 ? "5" : "1").toString());
    }
    super.submitFeedback(content, selectedItems, photoUris);
  }

  @Override
  public void updateSubmitState() {
    View iconView = warningIcon;
    // Visibility 4 is View.INVISIBLE. Only in that case are both warning views collapsed to GONE
    // before the base update runs.
    boolean showWarning = iconView != null && iconView.getVisibility() == 4;
    if (showWarning) {
      View icon = warningIcon;
      if (icon != null) {
        icon.setVisibility(View.GONE);
      }
      View warning = this.warningText;
      if (warning != null) {
        warning.setVisibility(View.GONE);
      }
    }
    super.updateSubmitState();
    TextView btn = submitButton;
    // A translucent button is normalised to alpha 0.2.
    if (btn != null && btn.getAlpha() < 1.0f) {
      btn.setAlpha(0.2f);
    }
  }

  /**
   * Each case passes the wanted flags and a mask whose set bits only clear flags that are already
   * false. For example, case 2 uses mask 28 (bits 4, 8 and 16) with stars 3 to 5 already false, so
   * stars 1 and 2 end up selected. Any value outside 1 to 5 clears every star and sets rating to
   * 0.
   */
  public final void selectRating(int newRating) {
    switch (newRating) {
      case 1:
        applyStarStates(this, true, false, false, false, false, 30);
        break;
      case 2:
        applyStarStates(this, true, true, false, false, false, 28);
        break;
      case 3:
        applyStarStates(this, true, true, true, false, false, 24);
        break;
      case 4:
        applyStarStates(this, true, true, true, true, false, 16);
        break;
      case 5:
        setStarStates(true, true, true, true, true);
        break;
      default:
        applyStarStates(this, false, false, false, false, false, 31);
        rating = 0;
        return;
    }
    rating = newRating;
  }

  /**
   * Choosing the current value again steps the rating down by one. For example, 3 then 3 leaves 2,
   * and 1 then 1 leaves 0, which clears all stars.
   */
  public final void toggleRating(int value) {
    if (rating == value) selectRating(value - 1);
    else selectRating(value);
  }

  /**
   * Stars whose fields are still null are skipped.
   */
  public final void setStarStates(boolean s1, boolean s2, boolean s3, boolean s4, boolean s5) {
    ImageView iv = this.star1;
    if (iv != null) iv.setSelected(s1);
    ImageView iv1 = this.star2;
    if (iv1 != null) iv1.setSelected(s2);
    ImageView iv2 = this.star3;
    if (iv2 != null) iv2.setSelected(s3);
    ImageView iv3 = this.star4;
    if (iv3 != null) iv3.setSelected(s4);
    ImageView iv4 = this.star5;
    if (iv4 != null) iv4.setSelected(s5);
  }

  /**
   * Uses the same mapping as the plain feedback screen: codes 2 to 5 give setting, rate_1, rate_2
   * and rate_3, and every other code gives "null".
   */
  public final String ratingLabel(int rating) {
    switch (rating) {
      case 2:
        return "setting";
      case 3:
        return "rate_1";
      case 4:
        return "rate_2";
      case 5:
        return "rate_3";
    }
    return "null";
  }

  public MyPDFAll2RateFeedbackActivity() {
    super();
  }

  /**
   * Mask bits 1, 2, 4, 8 and 16 force stars 1 to 5 respectively to unselected before the flags are
   * applied. For example, mask 31 clears all five.
   */
  public static void applyStarStates(MyPDFAll2RateFeedbackActivity activity, boolean first, boolean second, boolean third, boolean fourth, boolean fifth, int mask) {
    if ((mask & 1) != 0) first = false;
    if ((mask & 2) != 0) second = false;
    if ((mask & 4) != 0) third = false;
    if ((mask & 8) != 0) fourth = false;
    if ((mask & 16) != 0) fifth = false;
    activity.setStarStates(first, second, third, fourth, fifth);
  }

  public static final Companion companion = new Companion();

  public static final class Companion {
    private Companion() {
      super();
    }
  }
}
