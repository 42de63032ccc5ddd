package listener;

/**
 * Told once, when the first page of a loaded document has been drawn.
 */
public interface RenderListener {
    void onRendered(int pagesCount);
}
