/*
 * Mutable holder for one page's long cPointer, index, width and height, each zero until its setter
 * runs; PDFDocument.getPage caches these objects by page index.
 */
package android.graphics.pdflib.data;

public final class PDFPage {

  private long cPointer;
  private int index;
  private int height;
  private int width;

  public final long getCPointer() {
    return this.cPointer;
  }

  public final void setCPointer(long cPointer) {
    this.cPointer = cPointer;
  }

  public final int getIndex() {
    return this.index;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final int getHeight() {
    return this.height;
  }

  public final void setHeight(int height) {
    this.height = height;
  }

  public final int getWidth() {
    return this.width;
  }

  public final void setWidth(int width) {
    this.width = width;
  }
}
