package scrollhandle;

import androidx.appcompat.app.b.PDFView;

/**
 * A handle laid over a PDF view that shows where the view is in the document and can be dragged.
 */
public interface PageScrollHandle {
    /** Adds the handle to the view. */
    void setupLayout(PDFView pdfView);

    /** Removes the handle from the view. */
    void destroyLayout();

    /** Places the handle at a fraction (0 to 1) of the document. */
    void setScroll(float position);

    /** The 1-based number of the current page. */
    void setPageNum(int pageNum);

    boolean shown();

    void show();

    void hideHandle();

    /** Hides the handle after a short delay. */
    void scheduleHide();
}
