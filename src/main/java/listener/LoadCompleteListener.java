package listener;

/**
 * Told when a document has been opened, with its page count.
 */
public interface LoadCompleteListener {
    void loadComplete(int pagesCount);
}
