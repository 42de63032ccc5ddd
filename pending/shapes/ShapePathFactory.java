/*
 * Turns a ShapeModel's integer shapeType into an android Path fitted to a Rect. Types 71 and 72
 * are fixed outlines drawn on a 380 by 380 grid and scaled onto the rect. The star and polygon
 * types are built by createPolygonPath around the origin inside a min-by-min square, then
 * stretched by width/min and height/min and moved to the rect centre. useDirectAdjust decides how
 * adjustValues become inner radii, and whether MatrixCacheB or MatrixCacheA does the scaling.
 * Every path is built in the one static scratchPath, so each call overwrites the Path the previous
 * call returned.
 */
package shapes;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;

import geometry.ShapeMath;
import model.ShapeModel;

public class ShapePathFactory {
    /**
     * Shared output buffer: both methods append to it and return it, so a caller must use or copy
     * a returned Path before the next call.
     */
    public static Path scratchPath = new Path();
    /**
     * Used only for the 380-grid outlines, and reset before each use so no earlier scale carries
     * over.
     */
    public static Matrix scratchMatrix = new Matrix();

    /**
     * Returns the shared scratchPath (left empty for unlisted types), a path built in it by
     * createPolygonPath, or null when useDirectAdjust is false and the type is 236 to 239.
     */
    public static Path buildShapePath(ShapeModel shapeModel, Rect bounds) {
        // Clearing first is required: createPolygonPath starts with moveTo and never resets, so
        // without this the new shape would be appended to the old one.
        scratchPath.reset();
        int i = shapeModel.shapeType;

        // Types 12, 92 and 187 skip this filter. Of the rest, only 71 and 72 (drawn here) and 58
        // to 60 and 235 to 239 (built below) go on; any other type returns the empty path.
        if (i != 12 && i != 92 && i != 187) {
            if (i == 71) {
                // Irregular star outline designed on a 380 x 380 grid
                scratchPath.moveTo(66.0f, 206.0f);
                scratchPath.lineTo(0.0f, 150.0f);
                scratchPath.lineTo(83.0f, 134.0f);
                scratchPath.lineTo(8.0f, 41.0f);
                scratchPath.lineTo(128.0f, 112.0f);
                scratchPath.lineTo(147.0f, 42.0f);
                scratchPath.lineTo(190.0f, 103.0f);
                scratchPath.lineTo(255.0f, 0.0f);
                scratchPath.lineTo(250.0f, 93.0f);
                scratchPath.lineTo(323.0f, 78.0f);
                scratchPath.lineTo(294.0f, 128.0f);
                scratchPath.lineTo(370.0f, 142.0f);
                scratchPath.lineTo(310.0f, 185.0f);
                scratchPath.lineTo(380.0f, 233.0f);
                scratchPath.lineTo(296.0f, 228.0f);
                scratchPath.lineTo(319.0f, 318.0f);
                scratchPath.lineTo(247.0f, 255.0f);
                scratchPath.lineTo(233.0f, 346.0f);
                scratchPath.lineTo(185.0f, 263.0f);
                scratchPath.lineTo(149.0f, 380.0f);
                scratchPath.lineTo(135.0f, 275.0f);
                scratchPath.lineTo(84.0f, 309.0f);
                scratchPath.lineTo(99.0f, 245.0f);
                scratchPath.lineTo(0.0f, 256.0f);
                scratchPath.close();
                // Grid points run from 0 to 380, so dividing by 380 maps the outline onto the rect
                // size; a 190 by 95 rect scales by 0.5 and 0.25, which takes (380, 233) to (190,
                // 58.25).
                scratchMatrix.reset();
                scratchMatrix.postScale(bounds.width() / 380.0f, bounds.height() / 380.0f);
                scratchPath.transform(scratchMatrix);
                // Scaling must come before the offset, or the scale would also multiply
                // bounds.left and bounds.top. The offset is the top-left corner rather than the
                // centre because the grid's origin is its top-left.
                scratchPath.offset(bounds.left, bounds.top);
                return scratchPath;
            }
            if (i == 72) {
                // Irregular star outline designed on a 380 x 380 grid
                scratchPath.moveTo(70.0f, 203.0f);
                scratchPath.lineTo(20.0f, 143.0f);
                scratchPath.lineTo(95.0f, 137.0f);
                scratchPath.lineTo(79.0f, 64.0f);
                scratchPath.lineTo(151.0f, 113.0f);
                scratchPath.lineTo(170.0f, 32.0f);
                scratchPath.lineTo(202.0f, 76.0f);
                scratchPath.lineTo(260.0f, 0.0f);
                scratchPath.lineTo(255.0f, 101.0f);
                scratchPath.lineTo(316.0f, 55.0f);
                scratchPath.lineTo(287.0f, 114.0f);
                scratchPath.lineTo(380.0f, 115.0f);
                scratchPath.lineTo(298.0f, 164.0f);
                scratchPath.lineTo(321.0f, 198.0f);
                scratchPath.lineTo(287.0f, 215.0f);
                scratchPath.lineTo(331.0f, 273.0f);
                scratchPath.lineTo(257.0f, 251.0f);
                scratchPath.lineTo(262.0f, 304.0f);
                scratchPath.lineTo(215.0f, 280.0f);
                scratchPath.lineTo(204.0f, 330.0f);
                scratchPath.lineTo(174.0f, 304.0f);
                scratchPath.lineTo(153.0f, 345.0f);
                scratchPath.lineTo(132.0f, 317.0f);
                scratchPath.lineTo(86.0f, 380.0f);
                scratchPath.lineTo(85.0f, 319.0f);
                scratchPath.lineTo(23.0f, 313.0f);
                scratchPath.lineTo(58.0f, 269.0f);
                scratchPath.lineTo(0.0f, 225.0f);
                scratchPath.close();
                // Same mapping as type 71: grid coordinates are scaled to the rect size, then
                // shifted by its top-left corner.
                scratchMatrix.reset();
                scratchMatrix.postScale(bounds.width() / 380.0f, bounds.height() / 380.0f);
                scratchPath.transform(scratchMatrix);
                scratchPath.offset(bounds.left, bounds.top);
                return scratchPath;
            }
            // These nested switches only decide whether to pass or return; matching types fall
            // through to the builders below.
            switch (i) {
                case 58:
                case 59:
                case 60:
                    break;
                default:
                    switch (i) {
                        case 235:
                        case 236:
                        case 237:
                        case 238:
                        case 239:
                            break;
                        default:
                            return scratchPath;
                    }
                    break;
            }
        }

        // True multiplies adjust values by min directly; false passes them through
        // ShapeMath.scaleDifference and uses larger default ratios.
        boolean flag = shapeModel.useDirectAdjust;
        Path path = null;

        if (flag) {
            Matrix matrix = MatrixCacheB.matrix;
            if (i != 12) {
                if (i == 92) {
                    Float[] floatArray = shapeModel.adjustValues;
                    float min = Math.min(bounds.width(), bounds.height());
                    float radiusX;
                    float radiusY;

                    // A one-element adjustValues holds the inner-radius ratio; null or any other
                    // length falls back to the default ratio.
                    if (floatArray != null && floatArray.length == 1) {
                        if (floatArray[0] > 0.5f) {
                            // The clamp writes into the model's own array, so the cap persists. At
                            // 0.5 the inner radius equals min/2, the same as the outer radius, so
                            // min 100 gives 50 for both.
                            floatArray[0] = 0.5f;
                        }

                        // Inner radius is the ratio times min; 0.25 with min 80 gives 20, against
                        // an outer radius of 40.
                        radiusX = floatArray[0] * min;
                        radiusY = floatArray[0] * min;
                    } else {
                        // Default 24-point inner radius is 0.368 of min, so min 100 gives 36.8
                        // against an outer radius of 50.
                        radiusX = min * 0.368f;
                        radiusY = radiusX;
                    }

                    int half = (int) min / 2;
                    // Builds the star in a square of side min centred on the origin, with the
                    // outer radius half in both axes. Radii are truncated to int, so a ratio worth
                    // under 1 px gives 0 and the inner points collapse to the centre.
                    path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 24);
                    MatrixCacheB.matrix.reset();
                    // Stretches the square to the rect: for 200 by 100, min is 100 and the scale
                    // is 2 and 1, so outer radii 50 and 50 become 100 and 50, the half-width and
                    // half-height.
                    MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
                    path.transform(MatrixCacheB.matrix);
                    // The polygon is centred on the origin, so offsetting by the rect centre
                    // places it; the scale must come first or it would also scale this offset.
                    path.offset(bounds.centerX(), bounds.centerY());
                    return path;
                }
                if (i == 187) {
                    Float[] floatArray = shapeModel.adjustValues;
                    float min = Math.min(bounds.width(), bounds.height());
                    float radiusX;
                    float radiusY;

                    if (floatArray != null && floatArray.length == 1) {
                        if (floatArray[0] > 0.5f) {
                            floatArray[0] = 0.5f;
                        }

                        radiusX = floatArray[0] * min;
                        radiusY = floatArray[0] * min;
                    } else {
                        // The four-point default is much thinner: an inner radius of 0.125 of min,
                        // which is 12.5 for min 100.
                        radiusX = min * 0.125f;
                        radiusY = radiusX;
                    }

                    int half = (int) (min / 2.0f);
                    path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 4);
                    MatrixCacheB.matrix.reset();
                    MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
                    path.transform(MatrixCacheB.matrix);
                    path.offset(bounds.centerX(), bounds.centerY());
                    return path;
                }
                // Cases 58, 59 and 60 differ only in point count (8, 16 and 32) and, for 58, in a
                // default ratio of 0.36 instead of 0.368.
                switch (i) {
                    case 58: {
                        Float[] floatArray = shapeModel.adjustValues;
                        float min = Math.min(bounds.width(), bounds.height());
                        float radiusX;
                        float radiusY;

                        if (floatArray != null && floatArray.length == 1) {
                            if (floatArray[0] > 0.5f) {
                                floatArray[0] = 0.5f;
                            }

                            radiusX = floatArray[0] * min;
                            radiusY = floatArray[0] * min;
                        } else {
                            radiusX = min * 0.36f;
                            radiusY = radiusX;
                        }

                        int half = (int) (min / 2.0f);
                        path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 8);
                        MatrixCacheB.matrix.reset();
                        MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
                        path.transform(MatrixCacheB.matrix);
                        path.offset(bounds.centerX(), bounds.centerY());
                        return path;
                    }
                    case 59: {
                        Float[] floatArray = shapeModel.adjustValues;
                        float min = Math.min(bounds.width(), bounds.height());
                        float radiusX;
                        float radiusY;

                        if (floatArray != null && floatArray.length == 1) {
                            if (floatArray[0] > 0.5f) {
                                floatArray[0] = 0.5f;
                            }

                            radiusX = floatArray[0] * min;
                            radiusY = floatArray[0] * min;
                        } else {
                            radiusX = min * 0.368f;
                            radiusY = radiusX;
                        }

                        int half = (int) min / 2;
                        path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 16);
                        MatrixCacheB.matrix.reset();
                        MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
                        path.transform(MatrixCacheB.matrix);
                        path.offset(bounds.centerX(), bounds.centerY());
                        return path;
                    }
                    case 60: {
                        Float[] floatArray = shapeModel.adjustValues;
                        float min = Math.min(bounds.width(), bounds.height());
                        float radiusX;
                        float radiusY;

                        if (floatArray != null && floatArray.length == 1) {
                            if (floatArray[0] > 0.5f) {
                                floatArray[0] = 0.5f;
                            }

                            radiusX = floatArray[0] * min;
                            radiusY = floatArray[0] * min;
                        } else {
                            radiusX = min * 0.368f;
                            radiusY = radiusX;
                        }

                        int half = (int) min / 2;
                        path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 32);
                        MatrixCacheB.matrix.reset();
                        MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
                        path.transform(MatrixCacheB.matrix);
                        path.offset(bounds.centerX(), bounds.centerY());
                        return path;
                    }
                    default:
                        // 235 breaks out to the shared five-point builder below; 236 to 239 are
                        // built here.
                        switch (i) {
                            case 235:
                                break;
                            case 236: {
                                Float[] floatArray = shapeModel.adjustValues;
                                float min = Math.min(bounds.width(), bounds.height());
                                float outerWidth;
                                float innerX;
                                float innerY;

                                // Two values: [0] is the inner ratio and [1] is the outer width as
                                // a multiple of min; the outer height stays min.
                                if (floatArray != null && floatArray.length == 2) {
                                    outerWidth = floatArray[1] * min;

                                    if (floatArray[0] > 0.5f) {
                                        floatArray[0] = 0.5f;
                                    }

                                    // The inner x radius scales with the full outer width, while
                                    // the outer x radius passed below is half of it, so the 0.5
                                    // cap again makes inner equal to outer.
                                    innerX = floatArray[0] * outerWidth;
                                    innerY = floatArray[0] * min;
                                } else {
                                    // With min 100 this default gives an outer width of 115.47, so
                                    // after int truncation the outer radii are 57 and 50 and the
                                    // inner radii are 32 and 28.
                                    outerWidth = min * 1.1547f;
                                    innerX = outerWidth * 0.28f;
                                    innerY = 0.28f * min;
                                }

                                path = createPolygonPath((int) (outerWidth / 2.0f), (int) (min / 2.0f), (int) innerX, (int) innerY, 6);
                                MatrixCacheB.matrix.reset();
                                MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
                                path.transform(MatrixCacheB.matrix);
                                path.offset(bounds.centerX(), bounds.centerY());
                                return path;
                            }
                            case 237: {
                                Float[] floatArray = shapeModel.adjustValues;
                                float min = Math.min(bounds.width(), bounds.height());
                                float outerWidth;
                                float outerHeight;
                                float innerX;
                                float innerY;

                                // Three values: the inner ratio, the outer width and the outer
                                // height, the last two as multiples of min.
                                if (floatArray != null && floatArray.length == 3) {
                                    outerWidth = floatArray[1] * min;
                                    outerHeight = floatArray[2] * min;

                                    if (floatArray[0] > 0.5f) {
                                        floatArray[0] = 0.5f;
                                    }

                                    innerX = floatArray[0] * outerWidth;
                                    innerY = floatArray[0] * outerHeight;
                                } else {
                                    // The default seven-point outer box is slightly larger than
                                    // min in both axes, and its inner radii are 0.32 of it.
                                    outerWidth = min * 1.02572f;
                                    outerHeight = min * 1.0521f;
                                    innerX = outerWidth * 0.32f;
                                    innerY = 0.32f * outerHeight;
                                }

                                path = createPolygonPath((int) (outerWidth / 2.0f), (int) (outerHeight / 2.0f), (int) innerX, (int) innerY, 7);
                                MatrixCacheB.matrix.reset();
                                MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
                                path.transform(MatrixCacheB.matrix);
                                path.offset(bounds.centerX(), bounds.centerY());
                                return path;
                            }
                            case 238: {
                                Float[] floatArray = shapeModel.adjustValues;
                                float min = Math.min(bounds.width(), bounds.height());
                                float outerWidth;
                                float innerX;
                                float innerY;

                                if (floatArray != null && floatArray.length == 2) {
                                    outerWidth = floatArray[1] * min;

                                    if (floatArray[0] > 0.5f) {
                                        floatArray[0] = 0.5f;
                                    }

                                    innerX = floatArray[0] * outerWidth;
                                    innerY = floatArray[0] * min;
                                } else {
                                    // Ten-point default: outer width 1.05146 times min, height
                                    // min, inner ratio 0.42.
                                    outerWidth = min * 1.05146f;
                                    innerX = outerWidth * 0.42f;
                                    innerY = 0.42f * min;
                                }

                                path = createPolygonPath((int) outerWidth / 2, (int) min / 2, (int) innerX, (int) innerY, 10);
                                MatrixCacheB.matrix.reset();
                                MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
                                path.transform(MatrixCacheB.matrix);
                                path.offset(bounds.centerX(), bounds.centerY());
                                return path;
                            }
                            case 239: {
                                Float[] floatArray = shapeModel.adjustValues;
                                float min = Math.min(bounds.width(), bounds.height());
                                float radiusX;
                                float radiusY;

                                if (floatArray != null && floatArray.length == 1) {
                                    if (floatArray[0] > 0.5f) {
                                        floatArray[0] = 0.5f;
                                    }

                                    radiusX = floatArray[0] * min;
                                    radiusY = floatArray[0] * min;
                                } else {
                                    radiusX = min * 0.368f;
                                    radiusY = radiusX;
                                }

                                int half = (int) min / 2;
                                // Twelve-point star, using the same ratio and default rules as the
                                // 16-, 24- and 32-point cases.
                                path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 12);
                                MatrixCacheB.matrix.reset();
                                MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
                                path.transform(MatrixCacheB.matrix);
                                path.offset(bounds.centerX(), bounds.centerY());
                                return path;
                            }
                            default:
                                return path;
                        }
                        break;
                }
            }

            // Five-pointed star (types 12 and 235)
            Float[] floatArray = shapeModel.adjustValues;
            float min = Math.min(bounds.width(), bounds.height());
            float outerWidth;
            float outerHeight;
            float innerX;
            float innerY;

            // Three values, as for type 237: the inner ratio, then the outer width and height as
            // multiples of min.
            if (floatArray != null && floatArray.length == 3) {
                outerWidth = floatArray[1] * min;
                outerHeight = floatArray[2] * min;

                if (floatArray[0] > 0.5f) {
                    floatArray[0] = 0.5f;
                }

                innerX = floatArray[0] * outerWidth;
                innerY = floatArray[0] * outerHeight;
            } else {
                // With min 100 this default box gives outer radii of 52 and 55 and inner radii of
                // 21 and 22 after int truncation.
                outerWidth = min * 1.05146f;
                outerHeight = min * 1.10557f;
                innerX = outerWidth * 0.2f;
                innerY = 0.2f * outerHeight;
            }

            path = createPolygonPath((int) (outerWidth / 2.0f), (int) (outerHeight / 2.0f), (int) innerX, (int) innerY, 5);
            MatrixCacheB.matrix.reset();
            MatrixCacheB.matrix.postScale(bounds.width() / min, bounds.height() / min);
            path.transform(MatrixCacheB.matrix);
            // For a 100 by 100 rect this is 110.557, so the offset below is centreY plus 5.28, and
            // the top point at -55 lands about 0.3 px below bounds.top.
            float scaledHeight = outerHeight * bounds.height() / min;
            float centerX = bounds.centerX();
            float centerY = bounds.centerY();
            // The star is taller than the bounds, shift it down so it stays centred
            path.offset(centerX, (scaledHeight - bounds.height()) / 2.0f + centerY);
            return path;
        }

        // Same shapes as the direct branch, but radii come from ShapeMath.scaleDifference, default
        // ratios are 0.375, and MatrixCacheA does the scaling.
        Matrix matrix = MatrixCacheA.matrix;
        if (i != 12) {
            if (i == 92) {
                Float[] floatArray2 = shapeModel.adjustValues;
                float min = Math.min(bounds.width(), bounds.height());
                float radiusX;
                float radiusY;

                if (floatArray2 != null && floatArray2.length == 1) {
                    if (floatArray2[0] > 0.5f) {
                        floatArray2[0] = 0.5f;
                    }

                    // Ratio, 0.5 and min are passed to ShapeMath.scaleDifference; the cap above
                    // keeps the ratio at or below 0.5 before this call.
                    radiusX = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                    radiusY = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                } else {
                    radiusX = min * 0.375f;
                    radiusY = radiusX;
                }

                int half = (int) min / 2;
                path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 24);
                MatrixCacheA.matrix.reset();
                MatrixCacheA.matrix.postScale(bounds.width() / min, bounds.height() / min);
                path.transform(MatrixCacheA.matrix);
                path.offset(bounds.centerX(), bounds.centerY());
                return path;
            }
            if (i == 187) {
                Float[] floatArray2 = shapeModel.adjustValues;
                float min = Math.min(bounds.width(), bounds.height());
                float radiusX;
                float radiusY;

                if (floatArray2 != null && floatArray2.length == 1) {
                    if (floatArray2[0] > 0.5f) {
                        floatArray2[0] = 0.5f;
                    }

                    radiusX = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                    radiusY = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                } else {
                    radiusX = min * 0.125f;
                    radiusY = radiusX;
                }

                int half = (int) (min / 2.0f);
                path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 4);
                MatrixCacheA.matrix.reset();
                MatrixCacheA.matrix.postScale(bounds.width() / min, bounds.height() / min);
                path.transform(MatrixCacheA.matrix);
                path.offset(bounds.centerX(), bounds.centerY());
                return path;
            }
            // 235 skips to the five-point builder at the end; 236 to 239 reach the default and
            // return null, because path is still unset there.
            if (i != 235) {
                switch (i) {
                    case 58: {
                        Float[] floatArray2 = shapeModel.adjustValues;
                        float min = Math.min(bounds.width(), bounds.height());
                        float radiusX;
                        float radiusY;

                        if (floatArray2 != null && floatArray2.length == 1) {
                            if (floatArray2[0] > 0.5f) {
                                floatArray2[0] = 0.5f;
                            }

                            radiusX = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                            radiusY = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                        } else {
                            radiusX = min * 0.375f;
                            radiusY = radiusX;
                        }

                        int half = (int) (min / 2.0f);
                        path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 8);
                        MatrixCacheA.matrix.reset();
                        MatrixCacheA.matrix.postScale(bounds.width() / min, bounds.height() / min);
                        path.transform(MatrixCacheA.matrix);
                        path.offset(bounds.centerX(), bounds.centerY());
                        // These cases break instead of returning; the return after the switch
                        // hands back the built path.
                        break;
                    }
                    case 59: {
                        Float[] floatArray2 = shapeModel.adjustValues;
                        float min = Math.min(bounds.width(), bounds.height());
                        float radiusX;
                        float radiusY;

                        if (floatArray2 != null && floatArray2.length == 1) {
                            if (floatArray2[0] > 0.5f) {
                                floatArray2[0] = 0.5f;
                            }

                            radiusX = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                            radiusY = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                        } else {
                            radiusX = min * 0.375f;
                            radiusY = radiusX;
                        }

                        int half = (int) min / 2;
                        path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 16);
                        MatrixCacheA.matrix.reset();
                        MatrixCacheA.matrix.postScale(bounds.width() / min, bounds.height() / min);
                        path.transform(MatrixCacheA.matrix);
                        path.offset(bounds.centerX(), bounds.centerY());
                        break;
                    }
                    case 60: {
                        Float[] floatArray2 = shapeModel.adjustValues;
                        float min = Math.min(bounds.width(), bounds.height());
                        float radiusX;
                        float radiusY;

                        if (floatArray2 != null && floatArray2.length == 1) {
                            if (floatArray2[0] > 0.5f) {
                                floatArray2[0] = 0.5f;
                            }

                            radiusX = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                            radiusY = ShapeMath.scaleDifference(floatArray2[0], 0.5f, min);
                        } else {
                            radiusX = min * 0.375f;
                            radiusY = radiusX;
                        }

                        int half = (int) min / 2;
                        path = createPolygonPath(half, half, (int) radiusX, (int) radiusY, 32);
                        MatrixCacheA.matrix.reset();
                        MatrixCacheA.matrix.postScale(bounds.width() / min, bounds.height() / min);
                        path.transform(MatrixCacheA.matrix);
                        path.offset(bounds.centerX(), bounds.centerY());
                        break;
                    }
                    default:
                        return path;
                }
                return path;
            }
        }

        // Five-pointed star (types 12 and 235)
        float min = Math.min(bounds.width(), bounds.height());
        // This five-point star ignores adjustValues and always uses the default box with an inner
        // ratio of 0.2.
        float outerWidth = 1.05146f * min;
        float outerHeight = 1.10557f * min;
        path = createPolygonPath((int) (outerWidth / 2.0f), (int) (outerHeight / 2.0f), (int) (outerWidth * 0.2f), (int) (0.2f * outerHeight), 5);
        MatrixCacheA.matrix.reset();
        MatrixCacheA.matrix.postScale(bounds.width() / min, bounds.height() / min);
        path.transform(MatrixCacheA.matrix);
        float scaledHeight = outerHeight * bounds.height() / min;
        float centerX = bounds.centerX();
        float centerY = bounds.centerY();
        // Same downward shift as the direct-adjust five-point star, which brings the top point
        // back to about bounds.top.
        path.offset(centerX, (scaledHeight - bounds.height()) / 2.0f + centerY);
        return path;
    }

    // Star centred at the origin: (cx, cy) are the outer radii, (rx, ry) the inner radii,
    // sides the number of points. Without inner radii the inner vertices collapse to the centre.
    public static Path createPolygonPath(int cx, int cy, int rx, int ry, int sides) {
        // Half the angle between two outer points, because inner and outer vertices alternate; 5
        // points give 36 degrees and 24 give 7.5.
        float angleOffset = 360.0f / (sides * 2);
        // Starts at the top outer vertex, angle 270 in y-down screen coordinates, and appends to
        // scratchPath without resetting it.
        scratchPath.moveTo(0.0f, -cy);
        // Callers truncate inner radii to int, so a radius of 0 or below takes the else branch,
        // where every inner vertex is the origin.
        if (rx > 0 && ry > 0) {
            float angleStart = 270.0f;
            // Runs sides - 1 times, each pass adding one inner and one outer vertex; the last
            // inner vertex comes after the loop and close() returns to the start. For 5 points the
            // angles are 306, 342, 18, 54, 90, 126, 162, 198, then 234.
            for (int i = 1; i < sides; i++) {
                // The modulo keeps angles in [0, 360), so the quadrant tests below see the right
                // range.
                float innerAngle = (angleStart + angleOffset) % 360.0f;
                float innerY;
                float innerX;
                // At exactly 90 degrees the tangent cannot be used, so the bottom point is placed
                // directly at (0, radius); for 5 points the 90-degree vertex is an inner one.
                if (innerAngle == 90.0f) {
                    innerY = ry;
                    innerX = 0.0f;
                } else {
                    double pow = Math.pow(ry, 2.0);
                    double radians = innerAngle * 3.141592653589793 / 180.0;
                    // Finds the point on the ellipse with radii rx and ry along the ray at this
                    // angle, with x taken positive first; for rx = ry = 20 at 18 degrees this
                    // gives x = 20 times cos 18°, about 19.02.
                    innerX = (float) (rx * ry / Math.sqrt(Math.pow(rx * Math.tan(radians), 2.0) + pow));
                    // Between 90 and 270 degrees the point lies left of the centre, so x is
                    // negated; y then follows from the ray as tan times x, which gives y the right
                    // sign as well.
                    if (innerAngle > 90.0f && innerAngle < 270.0f) {
                        innerX = -innerX;
                    }
                    double x = innerX;
                    innerY = (float) (Math.tan(radians) * x);
                }
                scratchPath.lineTo(innerX, innerY);
                // The outer vertex sits one more step round, so for 5 points 306 + 36 gives 342.
                angleStart = (innerAngle + angleOffset) % 360.0f;
                float outerY;
                float outerX;
                if (angleStart == 90.0f) {
                    outerY = cy;
                    outerX = 0.0f;
                } else {
                    double pow = Math.pow(cy, 2.0);
                    double radians = angleStart * 3.141592653589793 / 180.0;
                    // Same ellipse formula, using the outer radii cx and cy.
                    outerX = (float) (cx * cy / Math.sqrt(Math.pow(Math.tan(radians) * cx, 2.0) + pow));
                    if (angleStart > 90.0f && angleStart < 270.0f) {
                        outerX = -outerX;
                    }
                    double x = outerX;
                    outerY = (float) (Math.tan(radians) * x);
                }
                scratchPath.lineTo(outerX, outerY);
            }
            // The final inner vertex sits at 270 minus one step (234 for 5 points); for two or
            // more points this lies between 180 and 270 degrees, so x is always negated.
            double pow = Math.pow(ry, 2.0);
            double radians = (270.0f - angleOffset) * 3.141592653589793 / 180.0;
            float lastX = -(float) (rx * ry / Math.sqrt(Math.pow(Math.tan(radians) * rx, 2.0) + pow));
            float lastY = (float) (Math.tan(radians) * lastX);
            scratchPath.lineTo(lastX, lastY);
        } else {
            float angleStart = 270.0f;
            for (int i = 1; i < sides; i++) {
                // Each inner vertex collapses to the centre, so the outline runs like spokes
                // between the outer points and the origin.
                scratchPath.lineTo(0.0f, 0.0f);
                // Skips the inner angle and advances two steps straight to the next outer vertex.
                angleStart = ((angleStart + angleOffset) % 360.0f + angleOffset) % 360.0f;
                float outerY;
                float outerX;
                if (angleStart == 90.0f) {
                    outerY = cy;
                    outerX = 0.0f;
                } else {
                    double pow = Math.pow(cy, 2.0);
                    double radians = angleStart * 3.141592653589793 / 180.0;
                    outerX = (float) (cx * cy / Math.sqrt(Math.pow(cx * Math.tan(radians), 2.0) + pow));
                    if (angleStart > 90.0f && angleStart < 270.0f) {
                        outerX = -outerX;
                    }
                    double x = outerX;
                    outerY = (float) (Math.tan(radians) * x);
                }
                scratchPath.lineTo(outerX, outerY);
            }
            // Last inner vertex, again at the origin, before close() joins back to the top point.
            scratchPath.lineTo(0.0f, 0.0f);
        }
        scratchPath.close();
        // Returns the same scratchPath object the caller reset; buildShapePath then transforms and
        // offsets it in place.
        return scratchPath;
    }
}
