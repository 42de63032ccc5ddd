/*
 * Holds one cell's position, text, column and row span, and type.
 */
package app.sheet.data;

public class Cell {
	public int column;
	public int row;
	public char[] text;
	public int startCol;
	public int endCol;
	public int startRow;
	public int endRow;
	public byte type;
}
