package solsavik;

import android.graphics.pdflib.core.PDFLink;
import android.graphics.pdflib.data.PDFDocument;
import android.graphics.pdflib.data.PDFPage;
import android.util.SizeF;
import android.util.SparseBooleanArray;

import androidx.appcompat.app.b.util.FitPolicy;

import java.io.IOException;

/**
 * An opened document laid out for a view: every page's size at zoom 1 under the fit policy, and
 * where each page starts along the scroll axis. Pages follow each other with a fixed spacing, or,
 * with auto spacing, each page takes at least one whole view length, centred in it.
 */
public class PdfFile {
    /** Guards openedPages across the render thread and the view. */
    public static final Object lock = new Object();

    public PDFDocument document;
    public int pagesCount;
    /** Pages already opened for rendering: true when opened, false when opening failed. */
    public SparseBooleanArray openedPages = new SparseBooleanArray();

    private final SizeF[] originalSizes;
    private final SizeF[] pageSizes;
    private final float[] slotLengths;
    private final float[] slotOffsets;
    private final boolean vertical;
    private final int spacing;
    private final boolean autoSpacing;
    private final FitPolicy fitPolicy;
    private final boolean fitEachPage;
    private float maxWidth;
    private float maxHeight;
    private float documentLength;

    public PdfFile(PDFDocument document, FitPolicy fitPolicy, boolean vertical, int spacing,
                   boolean autoSpacing, boolean fitEachPage) {
        this.document = document;
        this.pagesCount = document.getPageCount();
        this.fitPolicy = fitPolicy;
        this.vertical = vertical;
        this.spacing = spacing;
        this.autoSpacing = autoSpacing;
        this.fitEachPage = fitEachPage;
        originalSizes = new SizeF[pagesCount];
        pageSizes = new SizeF[pagesCount];
        slotLengths = new float[pagesCount];
        slotOffsets = new float[pagesCount];
        for (int i = 0; i < pagesCount; i++) {
            PDFPage page = document.getPage(i);
            // A page that can't be read keeps an A4 size, so the others still lay out.
            originalSizes[i] = page == null ? new SizeF(595, 842) : new SizeF(page.getWidth(), page.getHeight());
        }
    }

    /** The document's page for a view page, or -1 when there is none. */
    public int documentPage(int page) {
        return page >= 0 && page < pagesCount ? page : -1;
    }

    /** Lays the pages out for a view of the given size, at zoom 1. */
    public void recalculate(int viewWidth, int viewHeight) {
        float maxOrigW = 0;
        float maxOrigH = 0;
        for (SizeF size : originalSizes) {
            maxOrigW = Math.max(maxOrigW, size.getWidth());
            maxOrigH = Math.max(maxOrigH, size.getHeight());
        }
        maxWidth = 0;
        maxHeight = 0;
        for (int i = 0; i < pagesCount; i++) {
            SizeF size = originalSizes[i];
            // Without fitEachPage every page is scaled like the largest one, so sizes stay in
            // proportion.
            float refW = fitEachPage ? size.getWidth() : maxOrigW;
            float refH = fitEachPage ? size.getHeight() : maxOrigH;
            float scale;
            if (fitPolicy == FitPolicy.WIDTH) {
                scale = viewWidth / refW;
            } else if (fitPolicy == FitPolicy.HEIGHT) {
                scale = viewHeight / refH;
            } else {
                scale = Math.min(viewWidth / refW, viewHeight / refH);
            }
            pageSizes[i] = new SizeF(size.getWidth() * scale, size.getHeight() * scale);
            maxWidth = Math.max(maxWidth, pageSizes[i].getWidth());
            maxHeight = Math.max(maxHeight, pageSizes[i].getHeight());
        }
        float viewLength = vertical ? viewHeight : viewWidth;
        float offset = 0;
        for (int i = 0; i < pagesCount; i++) {
            float length = vertical ? pageSizes[i].getHeight() : pageSizes[i].getWidth();
            slotOffsets[i] = offset;
            slotLengths[i] = autoSpacing ? Math.max(length, viewLength) : length;
            offset += slotLengths[i] + (autoSpacing || i == pagesCount - 1 ? 0 : spacing);
        }
        documentLength = offset;
    }

    public SizeF getPageSize(int page, float zoom) {
        SizeF size = pageSizes[page];
        return new SizeF(size.getWidth() * zoom, size.getHeight() * zoom);
    }

    public float getMaxPageWidth(float zoom) {
        return maxWidth * zoom;
    }

    public float getMaxPageHeight(float zoom) {
        return maxHeight * zoom;
    }

    public float getDocLen(float zoom) {
        return documentLength * zoom;
    }

    /** Where the page's slot starts along the scroll axis. */
    public float getSlotOffset(int page, float zoom) {
        return slotOffsets[page] * zoom;
    }

    /** Where the page itself starts along the scroll axis (centred in its slot). */
    public float getPageOffset(int page, float zoom) {
        float length = vertical ? pageSizes[page].getHeight() : pageSizes[page].getWidth();
        return (slotOffsets[page] + (slotLengths[page] - length) / 2) * zoom;
    }

    /** Where the page starts across the scroll axis, centred on the widest page. */
    public float getSecondaryPageOffset(int page, float zoom) {
        if (vertical) {
            return (maxWidth - pageSizes[page].getWidth()) / 2 * zoom;
        }
        return (maxHeight - pageSizes[page].getHeight()) / 2 * zoom;
    }

    /** The page whose slot holds the given distance along the scroll axis. */
    public int getPageAtOffset(float offset, float zoom) {
        int page = 0;
        for (int i = 0; i < pagesCount; i++) {
            if (slotOffsets[i] * zoom <= offset) {
                page = i;
            }
        }
        return page;
    }

    public void dispose() {
        PDFLink.cClosePDFDocument(document);
        try {
            if (document.getParcelFileDescriptor() != null) {
                document.getParcelFileDescriptor().close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        document = null;
    }
}
