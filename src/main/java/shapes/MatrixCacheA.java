/*
 * Holds the one Matrix that ShapePathFactory resets and reuses on its non-direct-adjust path.
 */
package shapes;

import android.graphics.Matrix;
import android.graphics.RectF;

public class MatrixCacheA {
   public static  Matrix matrix =new Matrix();

   static {
      new RectF();
   }
}
