package converter;

import com.rtfparserkit.converter.text.StreamTextConverter;

/**
 * Writes an RTF document's plain text to a stream, and calls onFinished once the whole document has
 * been written.
 */
public class RtfTextConverter extends StreamTextConverter {

    @Override
    public void processDocumentEnd() {
        super.processDocumentEnd();
        onFinished();
    }

    public void onFinished() {
    }
}
