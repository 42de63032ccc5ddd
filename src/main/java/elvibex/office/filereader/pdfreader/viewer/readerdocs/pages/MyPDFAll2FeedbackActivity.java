/*
 * Feedback screen built on FeedbackActivity with the fb_activity_feedback layout. setupListeners
 * reads the "es_fr" source code and installs a ControllerState on the shared controller. That
 * listener logs analytics events for states 5, 6 and 7, each suffixed with ratingLabel of the
 * source. It then wires the toolbar and back clicks and sets the input hint. updateSubmitState
 * forces a translucent submit button to a fixed alpha.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages;

import app.tracking.AnalyticsTracker;

import app.feedback.InstanceHolder;
import app.files.FeedbackClickListener;

import callbacks.ControllerState;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.FeedbackActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import listeners.DialogClickListener2;

public final class MyPDFAll2FeedbackActivity extends FeedbackActivity {
  @Override
  public int getLayoutId() {
    return R.layout.fb_activity_feedback;
  }

  @Override
  public void setupListeners() {
    super.setupListeners();
    // Defaults to -1 when the extra is absent, and ratingLabel maps that to "null".
    final int eventFr = getIntent().getIntExtra("es_fr", -1);
    // This replaces any listener the shared controller already held, so events go to the screen
    // that ran setupListeners most recently.
    InstanceHolder.factory.getController().listener = new ControllerState() {
      @Override
      public void onStateChanged(int state) {
        switch (state) {
          case 5:
            AnalyticsTracker.logEvent("feedback_submit_click_" + ratingLabel(MyPDFAll2FeedbackActivity.this, eventFr));
            return;
          case 6:
            AnalyticsTracker.logEvent("feedback_submit_done_" + ratingLabel(MyPDFAll2FeedbackActivity.this, eventFr));
            return;
          // For example, source 3 and state 7 log "feedback_open_rate_1". States other than 5, 6
          // and 7 log nothing.
          case 7:
            AnalyticsTracker.logEvent("feedback_open_" + ratingLabel(MyPDFAll2FeedbackActivity.this, eventFr));
        }
      }
    };
    View toolbar = (View) findViewById(R.id.ll_toolbar);
    if (toolbar != null) toolbar.setOnClickListener(FeedbackClickListener.INSTANCE);

    View back = (View) findViewById(R.id.iv_back);
    if (back != null) back.setOnClickListener(new DialogClickListener2(this, 3));

    EditText input = (EditText) findViewById(R.id.et_input);
    if (input != null) input.setHint(getString(R.string.scanner_please_tell_more_details));
  }


  @Override
  public void updateSubmitState() {
    super.updateSubmitState();
    TextView btn = this.submitButton;
    // Any alpha below 1 left by the base class becomes 0.3, and a fully opaque button is left
    // alone.
    if (btn != null && (btn.getAlpha() < 1.0f)) {
        btn.setAlpha(0.3f);
    }
  }


  /**
   * Maps a source code to an event suffix. Codes 2 to 5 give setting, rate_1, rate_2 and rate_3,
   * and every other code gives "null".
   */
  public static final String ratingLabel(MyPDFAll2FeedbackActivity activity, int rating) {
    switch (rating) {
      case 2:
        return "setting";
      case 3:
        return "rate_1";
      case 4:
        return "rate_2";
      case 5:
        return "rate_3";
      default:
        return "null";
    }
  }

  public MyPDFAll2FeedbackActivity() {
    super();
  }

  public static final Companion Companion = new Companion();

  public static final class Companion {
    private Companion() {
      super();
    }
  }

}
