/*
 * Listens for image events on the viewer activity's SubsamplingScaleImageView. When the image is
 * ready, it sets the zoom limits and starting zoom from the image and view sizes. It reads the
 * activity's imageView field afresh before each use, and stops early if that field is null.
 */
package app.imageview;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.image.MyPDFImageViewerActivity;

import android.graphics.PointF;

import androidx.appcompat.widget.image.SubsamplingScaleImageView;

/**
 * Only onReady() acts. Every other callback, including the error ones, is ignored.
 */
public final class ImageViewerScaleListener implements SubsamplingScaleImageView.OnImageEventListener {
    /**
     * Held for the whole life of the listener, which reads its imageView on every use.
     */
    public final MyPDFImageViewerActivity activity;

    public ImageViewerScaleListener(MyPDFImageViewerActivity activity) {
        this.activity = activity;
    }

    // fits the loaded image into the view and centers it
    @Override
    public void onReady() {
        SubsamplingScaleImageView imageView1 = activity.imageView;
        if (imageView1 == null) {
            return;
        }
        int imageWidth = imageView1.getSWidth();

        SubsamplingScaleImageView imageView2 = activity.imageView;
        if (imageView2 == null) {
            return;
        }
        int imageHeight = imageView2.getSHeight();

        // A non-positive size would make a scale divide by zero or go negative, so no zoom is set
        // in that case.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return;
        }

        // 获取视图宽高，视图为空时用屏幕宽高
        int screenWidth;
        int screenHeight;

        // The view's own size is used, not the screen's, so the fit matches the space the image
        // really gets.
        SubsamplingScaleImageView view = activity.imageView;
        if (view != null) {
            screenWidth = view.getWidth();
            screenHeight = view.getHeight();
        } else {
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        }

        // 计算缩放比例
        float scaleX = screenWidth * 1f / imageWidth;
        float scaleY = screenHeight * 1f * 1f / imageHeight;

        // Taking the smaller ratio fits the whole image inside the view. Example: a 2000x1000
        // image in a 1000x1000 view gives 0.5 and 1.0, so 0.5; min zoom is 0.25, max 1.5, and the
        // start is 0.5 centered at (1000,500).
        float minScale = Math.min(scaleX, scaleY);

        float defaultScale = minScale;
        float maxScale = defaultScale * 3;

        // 应用缩放和定位到图片中心
        if (activity.imageView != null) {
            // Halving the fit scale lets the user zoom out to half the fitted size.
            activity.imageView.setMinScale(minScale / 2);
        }
        if (activity.imageView != null) {
            activity.imageView.setMaxScale(maxScale);
        }
        SubsamplingScaleImageView target = activity.imageView;
        if (target != null) {
            PointF center = new PointF(imageWidth / 2f, imageHeight / 2f);
            target.setScaleAndCenter(defaultScale, center);
        }
    }

    @Override
    public void onPreviewLoadError(Exception exception) {
    }

    @Override
    public void onImageLoaded() {
    }

    @Override
    public void onPreviewReleased() {
    }

    @Override
    public void onImageLoadError(Exception exception) {
    }

    @Override
    public void onTileLoadError(Exception exception) {
    }
}
