/*
 * Holds the state of one opened PDF document: a ParcelFileDescriptor, a long cPointer, the page
 * count, an error code and a permission, each set from outside through plain setters. getPage
 * loads a page through PDFLink.cLoadPDFPage the first time its index is asked for and keeps it in
 * pdfPageMap for later calls.
 */
package android.graphics.pdflib.data;

import app.util2.PlatformConfig;

import android.graphics.pdflib.core.PDFLink;
import android.os.ParcelFileDescriptor;

import java.util.HashMap;
import java.util.Map;

public final class PDFDocument {

  private ParcelFileDescriptor parcelFileDescriptor;
  private long cPointer;
  /**
   * Loaded pages keyed by page index. getPage reads and fills this map, and setPdfPageMap replaces
   * it, which discards every page cached so far.
   */
  private HashMap<Integer, PDFPage> pdfPageMap = new HashMap<>();
  private int pageCount;
  public static final int PERMISSION_READ = 1;
  public static final int PERMISSION_READ_AND_WRITE = 2;
  public static final long OPEN_ERROR_CODE_SUCCESS = 0;
  public static final long OPEN_ERROR_CODE_UNKNOWN = 1;
  public static final long OPEN_ERROR_CODE_FILE = 2;
  public static final long OPEN_ERROR_CODE_FORMAT = 3;
  public static final long OPEN_ERROR_CODE_PASSWORD = 4;
  public static final long OPEN_ERROR_CODE_SECURITY = 5;
  public static final long OPEN_ERROR_CODE_PAGE = 6;
  // file is empty
  public static final long OPEN_ERROR_CODE_FILE_EMPTY = 10001;
  private long errorCode;
  /**
   * Stays PERMISSION_READ until setFilePermission changes it.
   */
  private int filePermission = PERMISSION_READ;

  public final ParcelFileDescriptor getParcelFileDescriptor() {
    return this.parcelFileDescriptor;
  }

  public final void setParcelFileDescriptor(ParcelFileDescriptor value) {
    this.parcelFileDescriptor = value;
  }

  public final long getCPointer() {
    return this.cPointer;
  }

  public final void setCPointer(long value) {
    this.cPointer = value;
  }

  public final HashMap<Integer, PDFPage> getPdfPageMap() {
    return this.pdfPageMap;
  }

  public final void setPdfPageMap(HashMap<Integer, PDFPage> pdfPageMap) {
    this.pdfPageMap = pdfPageMap;
  }

  public final int getPageCount() {
    return this.pageCount;
  }

  public final void setPageCount(int value) {
    this.pageCount = value;
  }

  public final long getErrorCode() {
    return this.errorCode;
  }

  public final void setErrorCode(long value) {
    this.errorCode = value;
  }

  public final int getFilePermission() {
    return this.filePermission;
  }

  public final void setFilePermission(int value) {
    this.filePermission = value;
  }

  /**
   * The lookup uses containsKey rather than a null check, so a null page from the loader is cached
   * as well and returned on later calls without loading again.
   */
  public final PDFPage getPage(int index) {
    PDFPage result;
    if (this.pdfPageMap.containsKey(index)) {
      result = (PDFPage)this.pdfPageMap.get(index);
    } else {
      PDFPage page = PDFLink.cLoadPDFPage(this, index);
      Map pageMap = this.pdfPageMap;
      Integer idx = index;
      pageMap.put(idx, page);
      result = page;
    }

    return result;
  }

  /**
   * Companion is an empty nested class with no members, and this instance is built with a null
   * PlatformConfig.
   */
  public static final Companion Companion = new Companion(null);

  public static final class Companion {

    public Companion(PlatformConfig marker) {
    }
  }
}
