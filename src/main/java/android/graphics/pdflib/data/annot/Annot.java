/*
 * Describes one annotation as plain mutable state: its AnnotType, an index, a color, a text size,
 * a bounding RectF, note text and a long cPointer. toString gives a labelled one-line dump of all
 * of them.
 */
package android.graphics.pdflib.data.annot;

import app.util2.PlatformConfig;

import android.graphics.RectF;

public final class Annot {

  private AnnotType annotType = AnnotType.UNKNOWN;
  private int index;
  private int color;
  private float textSize;
  /**
   * rectF and note start as an empty RectF and an empty string, so their getters return non-null
   * values unless a setter is given null.
   */
  private RectF rectF = new RectF();
  private String note = "";
  private long cPointer;
  public static final Companion Companion = new Companion((PlatformConfig)null);

  public final AnnotType getAnnotType() {
    return this.annotType;
  }

  public final void setAnnotType(AnnotType annotType) {
    this.annotType = annotType;
  }

  public final int getIndex() {
    return this.index;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final int getColor() {
    return this.color;
  }

  public final void setColor(int color) {
    this.color = color;
  }

  public final float getTextSize() {
    return this.textSize;
  }

  public final void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  public final RectF getRectF() {
    return this.rectF;
  }

  /**
   * Stores the caller's RectF object itself, so later changes to that object show through
   * getRectF.
   */
  public final void setRectF(RectF rectF) {
    this.rectF = rectF;
  }

  public final String getNote() {
    return this.note;
  }

  public final void setNote(String note) {
    this.note = note;
  }

  public final long getCPointer() {
    return this.cPointer;
  }

  public final void setCPointer(long cPointer) {
    this.cPointer = cPointer;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("index ");
    sb.append(this.index);
    sb.append(" annotType ");
    sb.append(this.annotType);
    sb.append(" color ");
    sb.append(this.color);
    sb.append(" textSize ");
    sb.append(this.textSize);
    sb.append(" rectF ");
    sb.append(this.rectF);
    sb.append(" note ");
    sb.append(this.note);
    sb.append(" cPointer ");
    sb.append(this.cPointer);
    return sb.toString();
  }

  public static final class Companion {

    public Companion(PlatformConfig marker) {
    }
  }
}
