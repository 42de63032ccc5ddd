package eventloop;

import v7.ReaderSettings;

/**
 * The answer given to a permission dialog opened on the test-dialog screen: the screen only shows
 * the dialog, so either answer just closes it.
 */
public final class TestReaderSettings implements ReaderSettings {
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }
}
