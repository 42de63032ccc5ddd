package listener;

/**
 * Told when a document could not be opened.
 */
public interface LoadErrorListener {
    void onError(Throwable t);
}
