package v7;

/**
 * The answer of a permission dialog: confirm goes on to grant access, cancel declines.
 */
public interface ReaderSettings {
    void onConfirm();

    void onCancel();
}
