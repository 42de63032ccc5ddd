/*
 * Opens a PDF from a file path, read-only, through a ParcelFileDescriptor and stores that
 * descriptor on the resulting PDFDocument.
 */
package app.documents;

import android.content.Context;
import android.graphics.pdflib.core.PDFLink;
import android.graphics.pdflib.data.PDFDocument;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

public class FileDocumentSource implements DocumentSource {

    public String filePath;

    public FileDocumentSource(String absolutePath) {
        this.filePath = absolutePath;
    }

    @Override
    public PDFDocument openDocument(Context context, String password) throws IOException {
        File file = new File(filePath);
        ParcelFileDescriptor parcelFileDescriptor = null;
        // Any failure here is printed and passed on to the caller as an IOException.
        try {
            parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IOException(e);
        }

        PDFDocument pdfDocument = null;

        // ParcelFileDescriptor.open throws rather than returning null, so once the catch is passed
        // the descriptor is set.
        if (parcelFileDescriptor != null) {
            pdfDocument = PDFLink.cOpenPDFDocument(parcelFileDescriptor.getFd(), password);
            // The descriptor is not closed here; it is kept on the document because the native
            // open used its raw fd number.
            pdfDocument.setParcelFileDescriptor(parcelFileDescriptor);
        }

        return pdfDocument;
    }
}
