/*
 * Runs a feedback screen configured entirely through intent extras. onCreate reads the reason
 * list, recipient address, file-provider authority, request code, a flag and the photo limit,
 * refuses to start when a required one is missing, and only then hands over to the base activity.
 * openCamera launches a camera app that writes to a temp file shared through the FileProvider.
 * submitFeedback turns the text, chosen reasons and photo paths into an email sent through
 * FeedbackEmailHelper, then finishes with an OK result.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs;

import app.flags.AppFlags;

import app.util2.AppUtils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import app.feedback.BaseFeedbackActivity;
import app.feedback.model.FeedbackLimits;
import app.feedback.model.ReasonItem;
import app.guide.FeedbackEmailHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseFeedbackActivity {
    public Boolean debugMode;
    public String feedbackEmail = "";
    public FeedbackLimits feedbackConfig;
    public String providerAuthority = "";

    /**
     * Defaults: up to 4 photos, text optional, photos on; onCreate later replaces maxPhotos with
     * the ei_fmps extra, which itself defaults to 4.
     */
    public FeedbackActivity() {
        FeedbackLimits limits = new FeedbackLimits();
        limits.maxPhotos = 4;
        limits.textRequired = false;
        limits.photosEnabled = true;
        feedbackConfig = limits;
    }

    @Override
    public void openCamera() {
        File photo = null;
        Uri uri = null;
        try {
            Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            // When no app handles the capture intent, cameraUri is cleared and nothing starts.
            if (takePictureIntent.resolveActivity(getPackageManager()) == null) {
                this.cameraUri = null;
                return;
            }
            try {
                // The photo goes to a temp file IMG…jpg in the app's private files directory; from
                // API 24 a file Uri may not leave the app, so a FileProvider content Uri is used
                // there.
                File tempFile = File.createTempFile("IMG", ".jpg", getFilesDir());
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(this, getFileProviderAuthority(), tempFile);
                } else {
                    uri = Uri.fromFile(tempFile);
                }
                photo = tempFile;
            } catch (IOException e) {
                // If the temp file cannot be made, photo stays null, the camera is not started and
                // cameraUri ends up null.
                eventloop.ErrorReporter.report(e);
            }
            if (photo != null) {
                takePictureIntent.putExtra("output", FileProvider.getUriForFile(this, getFileProviderAuthority(), photo));
                try {
                    // The result comes back to this activity under request code 1001.
                    startActivityForResult(takePictureIntent, 1001);
                } catch (ActivityNotFoundException e) {
                    eventloop.ErrorReporter.report(e);
                }
            }
        } catch (Exception e2) {
            eventloop.ErrorReporter.report(e2);
        }
        // cameraUri gets the prepared file's Uri, or null when no file was made or an exception
        // was caught before the Uri was set.
        this.cameraUri = uri;
    }

    @Override
    public void submitFeedback(String str, ArrayList<ReasonItem> selectedReasons, List<String> paths) {
        String sbstrResult = "";
        trackEvent(6);
        // Body: the text run through AppUtils.appendSeparator with a blank-line separator, then
        // one line per reason; e.g. reasons Crash and Slow append "\nTag:Crash\nTag:Slow". With
        // null text the body starts empty.
        if (str != null) {
            sbstrResult = AppUtils.appendSeparator(str, "\n\n");
        }
        if (selectedReasons != null) {
            for (ReasonItem reasonItem : selectedReasons) {
                sbstrResult = sbstrResult + "\nTag:" + reasonItem.text;
            }
        }
        ArrayList attachments = new ArrayList();
        if (paths != null) {

            for (String path : paths) {
                // Each path becomes a content Uri under the es_pa authority so it can be attached
                // to the email.
                attachments.add(FileProvider.getUriForFile(this, this.providerAuthority, new File(path)));

            }
        }

        AppFlags.showThanksLessFive = true;
        FeedbackEmailHelper helper = FeedbackEmailHelper.INSTANCE_OTHER;
        String str2 = feedbackEmail;
        String app_name = getString(R.string.fb_feedback_email_title, getString(R.string.app_name));
        AppUtils.checkExpressionValueIsNotNull(app_name, "getString(R.string.fb_feedback_email_title, getString(R.string.app_name))");
        helper.sendFeedbackEmail(this, str2, app_name, sbstrResult, "", attachments);
        // -1 is Activity.RESULT_OK; the activity finishes as soon as the email is handed off.
        setResult(-1);
        finish();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onCreate(Bundle bundle) {
        // Extras are read before super.onCreate so the reasons and limits are in place when the
        // base activity starts; a validation failure below throws before super.onCreate is
        // reached.
        ArrayList<String> reasonList = getIntent().getStringArrayListExtra("esl_r");
        String feedbackEmailStr = getIntent().getStringExtra("es_fe");
        this.feedbackEmail = feedbackEmailStr == null ? "" : feedbackEmailStr;
        String providerAuthorityStr = getIntent().getStringExtra("es_pa");
        this.providerAuthority = providerAuthorityStr == null ? "" : providerAuthorityStr;
        this.pendingRequestCode = getIntent().getIntExtra("es_fr", 0);
        this.debugMode = getIntent().getBooleanExtra("eb_fd", false);
        this.feedbackConfig.maxPhotos = getIntent().getIntExtra("ei_fmps", 4);
        Boolean debugMode = this.debugMode;
        if (debugMode != null && debugMode.booleanValue()) {
            // clears the light status bar flag
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & -8193);
        }
        // Checked in order: a null or empty reason list, then a blank email, then a blank
        // authority; the first failure throws a RuntimeException naming it.
        if (reasonList == null || reasonList.isEmpty()) {
            throw new RuntimeException("Reason List must be set!");
        } else if (strings.StringsKt.isBlank(this.feedbackEmail)) {
            throw new RuntimeException("FEEDBACK_EMAIL must be set!");
        } else if (strings.StringsKt.isBlank(this.providerAuthority)) {
            throw new RuntimeException("PROVIDER_AUTHORITY must be set!");
        } else {

            for (String item : reasonList) {
                ArrayList<ReasonItem> arrayList = this.reasons;

                // Each reason string becomes a ReasonItem built with false and 2 as its other
                // arguments and is appended to the inherited reasons list.
                ReasonItem reasonItem = new ReasonItem(item, false, 2);
                arrayList.add(reasonItem);
            }
            super.onCreate(bundle);
        }
    }

    /**
     * The same es_pa authority serves openCamera and the email attachments, so both sets of Uris
     * come from one provider.
     */
    @Override
    public String getFileProviderAuthority() {
        return this.providerAuthority;
    }

    @Override
    public FeedbackLimits getLimits() {
        return this.feedbackConfig;
    }
}
