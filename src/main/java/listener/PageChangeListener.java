package listener;

/**
 * Told when another page becomes the current one (page is 0-based).
 */
public interface PageChangeListener {
    void onPageChanged(int page, int pageCount);
}
