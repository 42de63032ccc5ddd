// Stand-in for the native PDF binding android.graphics.pdflib.core.PDFLink: hands on to Apache PDFBox.
// A document is opened from the file descriptor it is given (read through /proc/self/fd), with or
// without a password; pages are rendered into the caller's Bitmap.
package android.graphics.pdflib.core;

import android.graphics.Bitmap;
import android.graphics.pdflib.data.PDFDocument;
import android.graphics.pdflib.data.PDFPage;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.rendering.RenderDestination;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class PDFLink {
    private static final Map<Long, PDDocument> documents = new HashMap<>();
    private static long nextHandle = 1;

    private PDFLink() {
    }

    private static PDDocument load(int fd, String password) throws IOException {
        File file = new File("/proc/self/fd/" + fd);
        return Loader.loadPDF(file, password == null ? "" : password);
    }

    /**
     * 1 when the password opens the document (null means none), 0 when it is wrong; a file that
     * can't be read at all throws.
     */
    public static int cIsPasswordCorrect(int fd, String password) throws IOException {
        try (PDDocument ignored = load(fd, password)) {
            return 1;
        } catch (InvalidPasswordException e) {
            return 0;
        }
    }

    /** Opens the document; a failure is told by the returned document's error code. */
    public static PDFDocument cOpenPDFDocument(int fd, String password) {
        PDFDocument document = new PDFDocument();
        try {
            PDDocument pd = load(fd, password);
            synchronized (documents) {
                long handle = nextHandle++;
                documents.put(handle, pd);
                document.setCPointer(handle);
            }
            document.setPageCount(pd.getNumberOfPages());
            document.setErrorCode(PDFDocument.OPEN_ERROR_CODE_SUCCESS);
        } catch (InvalidPasswordException e) {
            document.setErrorCode(PDFDocument.OPEN_ERROR_CODE_PASSWORD);
        } catch (IOException e) {
            document.setErrorCode(new File("/proc/self/fd/" + fd).length() == 0
                    ? PDFDocument.OPEN_ERROR_CODE_FILE_EMPTY : PDFDocument.OPEN_ERROR_CODE_FORMAT);
        }
        return document;
    }

    public static void cClosePDFDocument(PDFDocument document) {
        PDDocument pd;
        synchronized (documents) {
            pd = documents.remove(document.getCPointer());
        }
        if (pd != null) {
            try {
                pd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static PDDocument get(long handle) {
        synchronized (documents) {
            return documents.get(handle);
        }
    }

    /** The page's size in points, as it is shown (its rotation applied); null for a closed document or a bad index. */
    public static PDFPage cLoadPDFPage(PDFDocument document, int index) {
        PDDocument pd = get(document.getCPointer());
        if (pd == null || index < 0 || index >= pd.getNumberOfPages()) {
            return null;
        }
        PDPage page = pd.getPage(index);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        PDFPage result = new PDFPage();
        result.setCPointer(document.getCPointer());
        result.setIndex(index);
        result.setWidth(Math.round(turned ? box.getHeight() : box.getWidth()));
        result.setHeight(Math.round(turned ? box.getWidth() : box.getHeight()));
        return result;
    }

    /**
     * Draws the page scaled to width x height pixels with its top left corner at (left, top) of the
     * bitmap; what falls outside the bitmap is cut off.
     */
    public static void cRenderPDFPage(PDFPage page, Bitmap bitmap, int left, int top, int width, int height,
                                      boolean annotations) throws IOException {
        PDDocument pd = get(page.getCPointer());
        if (pd == null) {
            throw new IOException("document closed");
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        BufferedImage image = new BufferedImage(bw, bh, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setBackground(Color.WHITE);
            g.clearRect(0, 0, bw, bh);
            g.translate(left, top);
            synchronized (pd) {
                PDFRenderer renderer = new PDFRenderer(pd);
                renderer.setAnnotationsFilter(annotation -> annotations);
                renderer.renderPageToGraphics(page.getIndex(), g, width / (float) page.getWidth(),
                        height / (float) page.getHeight(), RenderDestination.VIEW);
            }
        } finally {
            g.dispose();
        }
        int[] pixels = image.getRGB(0, 0, bw, bh, null, 0, bw);
        bitmap.setPixels(pixels, 0, bw, 0, 0, bw, bh);
    }
}
