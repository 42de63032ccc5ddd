/*
 * One drawable stroke: a path plus its color, width and offsets.
 */
package app.shape;

import android.graphics.Path;

public class StrokePath
{
	public Path path;
	public int color;
	public float offsetX, offsetY;
	public int strokeWidth;

	public StrokePath()
	{
		path = new Path();
	}

}
