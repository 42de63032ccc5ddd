/*
 * Mutable record of one text run: its string, its size and a color packed into a single int.
 */
package android.graphics.pdflib.data.read;

public final class PDFTextObj {

  private String text;
  private float textSize;
  private int textColor;

  public final String getText() {
    return this.text;
  }

  public final void setText(String text) {
    this.text = text;
  }

  public final float getTextSize() {
    return this.textSize;
  }

  public final void setTextSize(float textSize) {
    this.textSize = textSize;
  }

  public final int getTextColor() {
    return this.textColor;
  }

  public final void setTextColor(int textColor) {
    this.textColor = textColor;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append(this.text);
    sb.append(" ");
    sb.append(this.textSize);
    sb.append(" a=");
    // Reads textColor as packed ARGB with alpha in the top byte. The mask removes sign extension
    // from the shift, so 0xFF336699 prints a=255 r=51 g=102 b=153.
    sb.append(this.textColor >> 24 & 255);
    sb.append(" r=");
    sb.append(this.textColor >> 16 & 255);
    sb.append(" g=");
    sb.append(this.textColor >> 8 & 255);
    sb.append(" b=");
    sb.append(this.textColor & 255);
    return sb.toString();
  }

  /**
   * Text starts empty and size at 12, while color keeps its zero default.
   */
  public PDFTextObj() {
    this.text = "";
    this.textSize = 12.0F;
  }
}
