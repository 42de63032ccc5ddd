// Stand-in for the office engine's builder of custom (freeform) shape outlines (a renderer that is not
// rebuilt): a new path holding the frame of the bounds.
package shapepath;

import android.graphics.Path;
import android.graphics.Rect;

import shape.ShapeModel;

public class ShapePathFactory {
    public static Path createCustomPath(ShapeModel shapeModel, Rect rect) {
        Path path = new Path();
        path.addRect(rect.left, rect.top, rect.right, rect.bottom, Path.Direction.CW);
        return path;
    }
}
