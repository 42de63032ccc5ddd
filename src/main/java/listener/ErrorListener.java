package listener;

/**
 * Told of a page that could not be drawn.
 */
public interface ErrorListener {
    void onPageError(int page, Throwable t);
}
