package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.wps.scroll;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.wps.system.beans.pagelist.APageListView;

import callbacks.SizeListener;

import document.DocumentView;

/**
 * The office viewer's page area. It holds the engine's page view with the drag handle laid over it,
 * tells the viewer of each page shown, and decides when the page label may show. No anonymous classes
 * here: WPSViewerScrollHandle is the handle's own file.
 */
public class WPSViewerScrollHandleInter extends DocumentView implements APageListView.Listener {
    public APageListView pageListView;
    /** Null once the viewer has closed. */
    public WPSScrollHandle handle;
    /** The handle's pending hide, and the handler it waits on. */
    public final Handler handler;
    public final Runnable hideRunnable;
    public TextView pageLabel;
    /** Set while the page count is still growing. */
    public boolean pageLabelHidden;
    public int pageTotal;
    public boolean fullScreen;
    public boolean vertical = true;
    public boolean handleDragging;
    public SizeListener pageNumViewClickListener;

    public WPSViewerScrollHandleInter(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = new WPSViewerScrollHandle(context, this);
        handler = handle.handler;
        hideRunnable = handle.hideRunnable;
    }

    /** Shows the engine's page view under the handle. */
    public void setDocumentView(View view) {
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A tap on a page counts as a tap on this area.
        view.setOnClickListener(v -> performClick());
        if (view instanceof APageListView) {
            pageListView = (APageListView) view;
            pageListView.r = this;
            setPageCount(pageListView.getPageCount());
        }
        if (handle != null) {
            handle.setListView(pageListView);
            handle.setupLayout(this);
        }
        onPageChanged(getCurrentPageNum() - 1);
    }

    @Override
    public void onPageChanged(int pageIndex) {
        if (handle != null) {
            handle.setPageNum(pageIndex + 1);
            // A drag already put the handle where the page is.
            if (!handleDragging && pageTotal > 1) {
                handle.setScroll((float) pageIndex / (pageTotal - 1));
            }
        }
        if (pageNumViewClickListener != null) {
            pageNumViewClickListener.onSizeSet(pageIndex + 1, pageTotal);
        }
    }

    public void setProgressView(TextView pageLabel) {
        this.pageLabel = pageLabel;
    }

    public void setPageNumViewClickListener(SizeListener listener) {
        this.pageNumViewClickListener = listener;
    }

    public int getCurrentPageNum() {
        return pageListView != null ? pageListView.getCurrentPageNumber() : 0;
    }

    @Override
    public int getPageCount() {
        return pageListView != null ? pageListView.getPageCount() : 0;
    }

    public void setPageCount(int pageCount) {
        pageTotal = pageCount;
        if (handle != null) {
            handle.setPageCount(pageCount);
        }
    }

    public void setPageNumVisible(boolean visible) {
        pageLabelHidden = !visible;
    }

    public boolean isHandleShown() {
        return handle != null && handle.getVisibility() == VISIBLE;
    }

    /** In full screen the page label stays hidden. */
    public boolean isPageLabelSuppressed() {
        return fullScreen;
    }

    /** The label gives way to the handle, and hides in full screen and while the page count grows. */
    public boolean shouldHideText() {
        return pageLabelHidden || fullScreen || isHandleShown();
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (handle != null) {
            handle.setIsFullScreen(fullScreen);
        }
    }

    public void resetScrollHandle() {
        if (handle != null) {
            handler.removeCallbacks(hideRunnable);
            handle.hideHandle();
            handle.lastScroll = 0;
            handle.offset = 0;
        }
    }

    /** The handle runs along the new axis; isAutoOptimize is set when the mode was not the user's choice. */
    public void setVerticalMode(boolean vertical, boolean isAutoOptimize) {
        this.vertical = vertical;
        if (handle != null && handle.getParent() == this) {
            removeView(handle);
            handle.removeAllViews();
            handle.setupLayout(this);
        }
    }

    @Override
    public boolean isVertical() {
        return vertical;
    }

    @Override
    public boolean isReleased() {
        return pageListView == null;
    }

    @Override
    public boolean fitsInView() {
        return getPageCount() <= 1;
    }

    @Override
    public void stopScrolling() {
        // Pages turn at once, so there is no motion to stop.
    }

    @Override
    public void setPositionOffset(float offset, boolean moveHandle) {
        // The handle then turns the page list to its place.
        handleDragging = true;
        if (moveHandle && handle != null) {
            handle.setScroll(offset);
        }
    }

    @Override
    public void onHandleReleased() {
        handleDragging = false;
        if (handle != null) {
            handle.scheduleHide();
        }
    }
}
