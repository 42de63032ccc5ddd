/*
 * Groups a row's cells with its index, state and type; getCell returns null past the array end.
 */
package app.sheet.data;

public class Row {
	public int cellCount;
	public short index = -1;
	public byte state;
	public byte type;
	public Cell[] cells;

	public Cell getCell(final int count) {
		if (count < this.cells.length) return this.cells[count];
		return null;
	}
}
