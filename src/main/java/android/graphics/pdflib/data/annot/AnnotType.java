/*
 * Lists annotation kinds, each with a fixed integer code read through getValue; the codes skip
 * numbers, so ordinal() differs from them.
 */
package android.graphics.pdflib.data.annot;

public enum AnnotType {
  UNKNOWN(0),
  NOTE(1),
  HIGHLIGHT(9),
  UNDERLINE(10),
  SQUIGGLY(11),
  STRIKEOUT(12),
  STAMP_TEXT(101),
  STAMP_IMAGE(102);

  private final int value;

   AnnotType(int value) {
    this.value = value;
  }

  public final int getValue() {
    return this.value;
  }
}
