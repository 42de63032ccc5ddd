/*
 * Shows one image file in a zoomable, subsampling image view inside the shared viewer screen. The
 * whole image counts as a single page, so page navigation and full-screen hooks do nothing.
 * setupListeners finds the view, keeps it, and attaches a click listener. loadContent then gives
 * that view the file's uri and an image-event listener. With no file uri it shows an exit dialog.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.image;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;

import android.net.Uri;

import androidx.appcompat.widget.image.SubsamplingScaleImageView;

import app.rate.RateManager;
import app.imageview.ImageViewerScaleListener;
import listeners.ActivityActionClickListener;
import com.davemorrissey.labs.subscaleview.ImageSource;

public final class MyPDFImageViewerActivity extends BaseViewerActivity {
    public SubsamplingScaleImageView imageView;
    public final static int defaultMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    public void refreshAdLayout() {
    }

    @Override
    public boolean isPageNavigable() {
        return true;
    }

    @Override
    public void onFullScreenChanged(boolean animate) {
    }

    @Override
    public void gotoPage(int position) {
    }

    @Override
    public int getCurrentPage() {
        // The image is treated as the only page, so current page and page count are both 1.
        return 1;
    }

    @Override
    public int getPageCount() {
        return 1;
    }

    @Override
    public void loadContent() {
        // Set before the uri check, so the screen counts as loaded even when the exit dialog is
        // shown.
        this.isContentLoaded = true;
        if (this.fileUri == null) {
            this.showExitDialog(2);

        } else {
            // Reported only when a uri exists.
            RateManager.companion.getInstance(this).onFileOpened();

            // Looks the view up again if setupListeners has not cached it.
            if (this.imageView == null) {
                this.imageView = (SubsamplingScaleImageView) this.findViewById(R.id.fl_container);
            }

            SubsamplingScaleImageView view = this.imageView;
            if (view != null) {
                Uri uri = this.fileUri;
                view.setImage(ImageSource.uri(uri));
            }

            SubsamplingScaleImageView listenerView = this.imageView;
            if (listenerView != null) {
                listenerView.setOnImageEventListener(new ImageViewerScaleListener(this));
            }
        }
        // Runs on both branches, including when the uri is missing.
        this.showTitleTemporarily(true);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        SubsamplingScaleImageView view = (SubsamplingScaleImageView) this.findViewById(R.id.fl_container);
        this.imageView = view;
        if (view != null) {
            // The argument 4 selects this listener's action for taps on the image.
            view.setOnClickListener(new ActivityActionClickListener(this, 4));
        }
    }

    public MyPDFImageViewerActivity() {
    }

    static {
        defaultMode = 0;
    }


}
