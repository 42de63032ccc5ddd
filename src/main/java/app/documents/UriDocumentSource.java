/*
 * Opens a PDF read-only from a content Uri through the context's ContentResolver, and stores the
 * descriptor on the PDFDocument as FileDocumentSource does.
 */
package app.documents;

import android.content.Context;
import android.graphics.pdflib.core.PDFLink;
import android.graphics.pdflib.data.PDFDocument;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

public class UriDocumentSource implements DocumentSource {
    public Uri uri;

    public UriDocumentSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public PDFDocument openDocument(Context context, String password) throws Exception {
        // Resolver failures reach the caller unchanged here, while the file-path source wraps them
        // in IOException.
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");

        PDFDocument pdfDocument = PDFLink.cOpenPDFDocument(parcelFileDescriptor.getFd(), password);
        pdfDocument.setParcelFileDescriptor(parcelFileDescriptor);
        return pdfDocument;
    }
}
