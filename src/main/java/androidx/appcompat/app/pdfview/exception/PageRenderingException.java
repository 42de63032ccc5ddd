package androidx.appcompat.app.pdfview.exception;

/**
 * A page that could not be opened or drawn, with the page index and the cause.
 */
public class PageRenderingException extends Exception {
    private final int page;

    public PageRenderingException(int page, Throwable cause) {
        super(cause);
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
