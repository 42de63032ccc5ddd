// Stand-in for the office engine's outlines of the arrow and callout presets (a renderer that is not
// rebuilt): each draws the frame of its bounds into the shared path.
package shapepath;

import android.graphics.Path;
import android.graphics.Rect;

import shape.ShapeModel;

public class ShapePaths {
    /** One path shared by every outline; the caller resets it, and the next call overwrites it. */
    public static Path path = new Path();

    public static Path buildShape79(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape80(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape81(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape82(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape83(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape89(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape90(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape91(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape93(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape94(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape99(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape101(Rect rect) {
        return frame(rect);
    }

    public static Path buildShape102(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape103(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape104(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape105(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    public static Path buildShape182(ShapeModel shapeModel, Rect rect) {
        return frame(rect);
    }

    private static Path frame(Rect rect) {
        path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
        return path;
    }
}
