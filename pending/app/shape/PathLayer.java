/*
 * Keeps stroke paths grouped by an integer key and draws one group with a shared paint, setting
 * each stroke's width and color before drawing it.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import drawing.PaintManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PathLayer
{

	public int defaultColor = Color.RED;

	public int zoomLevel = 0;

	public HashMap<Integer, List<StrokePath>> pathMap = new HashMap<Integer, List<StrokePath>>();

	/**
	 * The scale stays applied to the canvas after return, and a key with no list draws nothing.
	 */
	public void drawPaths(Canvas canvas, int fileTypeID, float scale)
	{
		// draw scaled strokes
		canvas.scale(scale, scale);
		List<StrokePath> pathList = pathMap.get(fileTypeID);
		Paint paint = PaintManager.instance.getPaint();
		if (pathList != null)
		{
			for (int i = 0; i < pathList.size(); i++)
			{
				StrokePath strokePath = pathList.get(i);
				paint.setStrokeWidth(strokePath.strokeWidth);
				paint.setColor(strokePath.color);
				canvas.drawPath(strokePath.path, paint);
			}
		}
	}

	/**
	 * A missing key gives null unless create is true, in which case an empty list is stored first.
	 */
	public List<StrokePath> getPaths(int fileTypeID, boolean create)
	{
		if (create && pathMap.get(fileTypeID) == null)
		{
			pathMap.put(fileTypeID, new ArrayList<StrokePath>());
		}
		return pathMap.get(fileTypeID);
	}

	/**
	 * Values outside 0 to 5 are ignored, so the previous level is kept.
	 */
	public void setZoomLevel(int zoomLevel)
	{
		if (zoomLevel >= 0 && zoomLevel <= 5)
			this.zoomLevel = zoomLevel;
	}

}
