/*
 * Opens a PDFDocument from some source, given a context and a password string.
 */
package app.documents;

import android.content.Context;
import android.graphics.pdflib.data.PDFDocument;

public interface DocumentSource {
    PDFDocument openDocument(Context context, String passwordResolver) throws Exception;
}
