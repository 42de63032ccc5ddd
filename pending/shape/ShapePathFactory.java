/*
 * Builds an android Path outline for a ShapeModel inside the given bounds, choosing the geometry
 * by the record's numeric shapeType (227 to 232) and returning null for any other type. Each case
 * starts from default proportions of the bounds and replaces them with any adjustValues entries
 * that are present and non-null, most of them scaled by bounds height. Every call resets the one
 * static path and, for a known type, returns that same object, so a caller must finish with a
 * result before calling again. Horizontal strokes are inset by an eighth of the width on each
 * side.
 */
package shape;

import android.graphics.Path;
import android.graphics.Rect;

import model.ShapeModel;

public class ShapePathFactory {

    /**
     * Shared across all calls: a Path returned earlier is this same object, and the next
     * getShapePath call overwrites it.
     */
    public static Path path = new Path();

    /**
     * shapeRecord is read without a null check, and each known case reads bounds.
     */
    public static Path getShapePath(ShapeModel shapeRecord, Rect bounds) {
        // Reset first so no contour from an earlier call remains, including when the default
        // branch returns null.
        path.reset();

        switch (shapeRecord.shapeType) {
            case 227:
                float cefLine = 0.24f;
                // Default half-thickness is 12% of the smaller side: for 100x80 bounds, 80 * 0.24
                // / 2 = 9.6.
                float sizeLine = Math.min(bounds.width(), bounds.height()) * cefLine / 2;
                // adjustValues holds nullable boxed entries; a null slot keeps the default, and an
                // override is a fraction of the smaller side, halved, so 0.3 on 80 gives 12.
                if (shapeRecord.adjustValues != null && shapeRecord.adjustValues.length >= 1) {
                    if (shapeRecord.adjustValues[0] != null) {
                        sizeLine = shapeRecord.adjustValues[0] * Math.min(bounds.width(), bounds.height()) / 2;
                    }
                }
                // Arms stop an eighth of the width or height short of each edge: 100 wide gives x
                // from left + 12.5 to right - 12.5.
                float lineStartX = bounds.left + bounds.width() / 8f;
                float lineEndX = bounds.right - bounds.width() / 8f;
                float lineStartY = bounds.top + bounds.height() / 8f;
                float lineEndY = bounds.bottom - bounds.height() / 8f;
                // The outline begins at the left end of the horizontal bar's upper edge and runs
                // clockwise over the top arm; close joins the last point back here.
                path.moveTo(lineStartX, bounds.exactCenterY() - sizeLine);
                path.lineTo(bounds.exactCenterX() - sizeLine, bounds.exactCenterY() - sizeLine);
                path.lineTo(bounds.exactCenterX() - sizeLine, lineStartY);
                path.lineTo(bounds.exactCenterX() + sizeLine, lineStartY);
                path.lineTo(bounds.exactCenterX() + sizeLine, bounds.exactCenterY() - sizeLine);
                path.lineTo(lineEndX, bounds.exactCenterY() - sizeLine);
                androidx.appcompat.widget.wps.fc.hssf.formula.a_2.c(bounds, sizeLine, path, lineEndX);
                androidx.appcompat.widget.wps.fc.hssf.formula.a_2.c(bounds, sizeLine, path, bounds.exactCenterX() + sizeLine);
                path.lineTo(bounds.exactCenterX() + sizeLine, lineEndY);
                path.lineTo(bounds.exactCenterX() - sizeLine, lineEndY);
                androidx.appcompat.widget.wps.fc.hssf.formula.a_2.c(bounds, sizeLine, path, bounds.exactCenterX() - sizeLine);
                androidx.appcompat.widget.wps.fc.hssf.formula.a_2.c(bounds, sizeLine, path, lineStartX);
                path.close();
                return path;
            case 228://矩形
                float cefRect = 0.24f;
                // Only height sets the thickness here, unlike the smaller-side rule of case 227:
                // height 80 gives a half-thickness of 9.6 whatever the width.
                float sizeRect = bounds.height() * cefRect / 2;
                if (shapeRecord.adjustValues != null && shapeRecord.adjustValues.length >= 1) {
                    if (shapeRecord.adjustValues[0] != null) {
                        sizeRect = shapeRecord.adjustValues[0] * bounds.height() / 2;
                    }
                }
                float rectStartX = bounds.left + bounds.width() / 8f;
                float rectEndX = bounds.right - bounds.width() / 8f;
                float rectStartY = bounds.exactCenterY() - sizeRect;
                float rectEndY = bounds.exactCenterY() + sizeRect;
                // One clockwise rectangle centred vertically, spanning the same eighth-inset width
                // as the other bars.
                path.addRect(rectStartX, rectStartY, rectEndX, rectEndY, Path.Direction.CW);
                return path;
            case 229:
                float cefRhombold = 0.24f;
                // Full stroke width, not halved: height 100 gives 24.
                float sizeRhombold = bounds.height() * cefRhombold;
                if (shapeRecord.adjustValues != null && shapeRecord.adjustValues.length >= 1) {
                    if (shapeRecord.adjustValues[0] != null) {
                        sizeRhombold = bounds.height() * shapeRecord.adjustValues[0];
                    }
                }
                // Slope of the bounds diagonal, height over width; the two slanted strokes run
                // along slopes of plus and minus w2.
                float w2 = (float) bounds.height() / bounds.width();
                float sqrt = (float) Math.sqrt((w2 * w2) + 1.0f);
                // Vertical offset of the stroke edges y = w2·x ± bigAxisSize; the sqrt(w2² + 1)
                // factor makes their perpendicular gap equal sizeRhombold. For 100x100 bounds, w2
                // = 1 and 24 * 1.414 / 2 ≈ 16.97.
                float bigAxisSize = (sizeRhombold * sqrt) / 2.0f;
                // Offset of the end caps; the upper-right cap lies on y = smallAxisSize − x / w2,
                // perpendicular to the stroke. For 100x100 this is 141.42 * 1.414 / 4 = 50.
                float smallAxisSize = (float) Math.sqrt((bounds.width() * bounds.width()) + (bounds.height() * bounds.height())) * (float) Math.sqrt((1.0f / (w2 * w2)) + 1.0f) / 4.0f;
                float xStartPos = (bounds.right + bounds.left) / 2.0f;
                float yStartPos = bounds.exactCenterY();
                // Meeting point of edge y = w2·x + bigAxisSize with the cap line: x = (s − b) /
                // (w2 + 1/w2), which gives x 16.51 and y 33.48 for 100x100.
                float xTopPt1 = (smallAxisSize - bigAxisSize) / ((1.0f / w2) + w2);
                float yTopPt1 = bigAxisSize + (w2 * xTopPt1);
                // Same for the other edge, y = w2·x − bigAxisSize: x = (s + b) / (w2 + 1/w2),
                // which gives 33.49 and 16.51 for 100x100.
                float xTopPt2 = (smallAxisSize + bigAxisSize) / ((1.0f / w2) + w2);
                float yTopPt2 = (w2 * xTopPt2) - bigAxisSize;
                // Offsets are worked in a y-up frame, so screen y is the centre minus y; the
                // twelve vertices mirror the first-quadrant ones across both centre lines, walking
                // clockwise from the top.
                path.moveTo(xStartPos, yStartPos - bigAxisSize);
                path.lineTo(xStartPos + xTopPt1, yStartPos - yTopPt1);
                path.lineTo(xStartPos + xTopPt2, yStartPos - yTopPt2);
                path.lineTo(xStartPos + (bigAxisSize / w2), yStartPos);
                path.lineTo(xStartPos + xTopPt2, yTopPt2 + yStartPos);
                path.lineTo(xStartPos + xTopPt1, yTopPt1 + yStartPos);
                path.lineTo(xStartPos, yStartPos + bigAxisSize);
                path.lineTo(xStartPos - xTopPt1, yTopPt1 + yStartPos);
                path.lineTo(xStartPos - xTopPt2, yTopPt2 + yStartPos);
                path.lineTo(xStartPos - (bigAxisSize / w2), yStartPos);
                path.lineTo(xStartPos - xTopPt2, yStartPos - yTopPt2);
                path.lineTo(xStartPos - xTopPt1, yStartPos - yTopPt1);
                path.close();
                return path;
            case 230:
                //圆-横杠-圆
                float cef11=0.2352f;
                float cef12=0.0588f;
                float cef13=0.1176f;
                // Defaults for height 100: bar half-thickness 11.76, gap 5.88, circle radius
                // 11.76.
                float size11 = bounds.height() * cef11/2;
                float size12 = bounds.height() * cef12;
                float size13 = bounds.height() * cef13;
                // The overrides need at least three entries; a shorter array leaves every default
                // in place, slot 0 included.
                if (shapeRecord.adjustValues != null && shapeRecord.adjustValues.length >= 3) {
                    if (shapeRecord.adjustValues[0] != null) {
                        size11 = shapeRecord.adjustValues[0] *bounds.height()/2;
                    }
                    if (shapeRecord.adjustValues[1] != null) {
                        size12 = shapeRecord.adjustValues[1] *bounds.height();
                    }
                    if (shapeRecord.adjustValues[2] != null) {
                        size13 = shapeRecord.adjustValues[2] *bounds.height();
                    }
                }
                float r = size13;
                float interval = size12;
                float _shortLineHalfWidth = size11;
                path.addRect(bounds.left + bounds.width() / 8f, bounds.exactCenterY() - _shortLineHalfWidth, bounds.right - bounds.width() / 8f, bounds.exactCenterY() + _shortLineHalfWidth, Path.Direction.CW);
                path.moveTo(bounds.exactCenterX() + r, (bounds.exactCenterY() - _shortLineHalfWidth) - interval - r);
                // The upper circle's centre sits above the bar by gap plus radius: with the
                // defaults and height 100 that is 11.76 + 5.88 + 11.76 = 29.4 above centre.
                path.addCircle(bounds.exactCenterX(), (bounds.exactCenterY() - _shortLineHalfWidth) - interval - r, r, Path.Direction.CW);
                path.moveTo(bounds.exactCenterX(), bounds.exactCenterY() + _shortLineHalfWidth + interval + r);
                // The lower circle mirrors the upper one below the bar.
                path.addCircle(bounds.exactCenterX(), bounds.exactCenterY() + _shortLineHalfWidth + interval + r, r, Path.Direction.CW);
                return path;
            case 231:
                //横杠-横杠
                float cef21=0.2352f;
                float cef22=0.1176f;
                // Defaults for height 100: each bar 23.52 thick and a half-gap of 5.88, so the
                // bars sit 11.76 apart.
                float lineWeight=bounds.height()*cef21;
                float interval1=bounds.height()*cef22/2;
                // Needs at least two entries; slot 1 is halved because interval1 is the half-gap
                // measured from centre.
                if(shapeRecord.adjustValues!=null&&shapeRecord.adjustValues.length>=2){
                    if(shapeRecord.adjustValues[0]!=null){
                        lineWeight = shapeRecord.adjustValues[0] *bounds.height();
                    }
                    if(shapeRecord.adjustValues[1]!=null){
                        interval1 = shapeRecord.adjustValues[1] *bounds.height()/2;
                    }
                }
                path.reset();
                // The upper bar runs from centre − interval1 − lineWeight to centre − interval1;
                // the lower bar mirrors it.
                path.addRect(bounds.left + bounds.width() / 8f, bounds.exactCenterY() - interval1 - lineWeight, bounds.right - bounds.width() / 8f, bounds.exactCenterY() - interval1, Path.Direction.CW);
                path.moveTo(bounds.left + bounds.width() / 8f, bounds.exactCenterY() + interval1);
                path.addRect(bounds.left + bounds.width() / 8f, bounds.exactCenterY() + interval1, bounds.right - bounds.width() / 8f, bounds.exactCenterY() + interval1 + lineWeight, Path.Direction.CW);
                return path;
            case 232:
                if (true) {
                    float cef31=0.2352f;
                    float cef32=0.1176f;
                    float cef33=110;
                    float square3=bounds.height()*cef31;
                    float interval3=bounds.height()*cef32/2;
                    float angle3 = cef33;
                    if(shapeRecord.adjustValues!=null&&shapeRecord.adjustValues.length>=3){
                        if(shapeRecord.adjustValues[0]!=null){
                            square3 = shapeRecord.adjustValues[0] *bounds.height();
                        }
                        if(shapeRecord.adjustValues[1]!=null){
                            // Degrees come from the adjust value times 10/6, so 66 gives the
                            // default 110.
                            angle3 = shapeRecord.adjustValues[1] *10/6;
                        }
                        if(shapeRecord.adjustValues[2]!=null){
                            interval3 = shapeRecord.adjustValues[2] *bounds.height()/2;
                        }
                    }
                    float _square=square3;
                    float _distance = interval3;
                    double angle = Math.toRadians(angle3);
                    // Stroke slope in a y-up frame centred on the bounds; 110 degrees gives tan ≈
                    // −2.747, so k ≈ 2.747 and the first branch runs.
                    float k = -(float)Math.tan(angle);
                    // Vertical offset of the stroke edges y = k·x ± L; the sqrt(k² + 1) factor
                    // makes their perpendicular gap equal _square, so the slanted stroke is as
                    // thick as the bars. With the height 100 defaults, 2.923 * 11.76 ≈ 34.4.
                    float L = (float)Math.sqrt(k*k+1)* _square/2;
                    float xs= bounds.height()/2f;
                    // The cap line y = xe − x/k is perpendicular to the stroke and passes through
                    // (px1, py1), so both cap corners lie on it.
                    float xe = xs-(L-bounds.height()/2f)/(k*k);
                    float pcx = bounds.exactCenterX();
                    float pcy = bounds.exactCenterY();
                    // px1 is where edge y = k·x + L reaches y = height/2; p0 is where edge y = k·x
                    // − L meets the cap line.
                    float px1 = (bounds.height()/2f-L)/k;
                    float py1 = bounds.height()/2f;
                    float p0x =  (xe+L)/(1/k+k);
                    float p0y = p0x*k-L;
                    // Crossings with the bar edges, each as (y ∓ L) / k: p2 and p3 are where the
                    // two stroke edges meet y = _square + _distance, and p4 and p5 are where they
                    // meet y = _distance.
                    float p2x = (_square+_distance-L)/k;
                    float p3x = (_square+_distance+L)/k;
                    float p4x = (_distance-L)/k;
                    float p5x = (L+_distance)/k;
                    path.reset();
                    // The outline starts at the upper bar's top-left corner; lower-half points are
                    // reflected through the centre, so the shape has point symmetry.
                    path.moveTo(bounds.left + bounds.width() / 8f, bounds.exactCenterY() - _distance-_square);
                    // With k negative, dividing by k swaps which point of each crossing pair lies
                    // further left, so the else branch visits them in swapped order to keep
                    // walking each bar edge left to right.
                    if(k>=0){
                        path.lineTo(pcx+p2x, pcy-(_square+_distance));
                        path.lineTo(pcx+px1, pcy-py1);
                        path.lineTo(pcx+p0x, pcy-p0y);
                        path.lineTo(pcx+p3x, pcy-(_square+_distance));
                        path.lineTo(bounds.right - bounds.width() / 8f, bounds.exactCenterY() - _distance-_square);
                        path.lineTo(bounds.right - bounds.width() / 8f, bounds.exactCenterY() - _distance);
                        path.lineTo(pcx+p5x, pcy-(_distance));
                        path.lineTo(pcx-p4x, pcy+_distance);
                        androidx.appcompat.widget.wps.fc.hssf.formula.a_2.c(bounds, _distance, path, bounds.right - bounds.width() / 8f);
                        path.lineTo(bounds.right - bounds.width() / 8f, bounds.exactCenterY() + _distance+_square);
                        path.lineTo(pcx-p2x, pcy+(_square+_distance));
                        path.lineTo(pcx-px1, pcy+py1);
                        path.lineTo(pcx-p0x, pcy+p0y);
                        path.lineTo(pcx-p3x, pcy+(_square+_distance));
                        path.lineTo(bounds.left + bounds.width() / 8f, bounds.exactCenterY() + _distance+_square);
                        androidx.appcompat.widget.wps.fc.hssf.formula.a_2.c(bounds, _distance, path, bounds.left + bounds.width() / 8f);
                        path.lineTo(pcx-p5x, pcy+_distance);
                        path.lineTo(pcx+p4x, pcy-(_distance));
                    }else{
                        path.lineTo(pcx+p3x, pcy-(_square+_distance));
                        path.lineTo(pcx+p0x, pcy-p0y);
                        path.lineTo(pcx+px1, pcy-py1);
                        path.lineTo(pcx+p2x, pcy-(_square+_distance));
                        path.lineTo(bounds.right - bounds.width() / 8f, bounds.exactCenterY() - _distance-_square);
                        path.lineTo(bounds.right - bounds.width() / 8f, bounds.exactCenterY() - _distance);
                        path.lineTo(pcx+p4x, pcy-(_distance));
                        path.lineTo(pcx-p5x, pcy+_distance);
                        androidx.appcompat.widget.wps.fc.hssf.formula.a_2.c(bounds, _distance, path, bounds.right - bounds.width() / 8f);
                        path.lineTo(bounds.right - bounds.width() / 8f, bounds.exactCenterY() + _distance+_square);
                        path.lineTo(pcx-p3x, pcy+(_square+_distance));
                        path.lineTo(pcx-p0x, pcy+p0y);
                        path.lineTo(pcx-px1, pcy+py1);
                        path.lineTo(pcx-p2x, pcy+(_square+_distance));
                        path.lineTo(bounds.left + bounds.width() / 8f, bounds.exactCenterY() + _distance+_square);
                        androidx.appcompat.widget.wps.fc.hssf.formula.a_2.c(bounds, _distance, path, bounds.left + bounds.width() / 8f);
                        path.lineTo(pcx-p4x, pcy+_distance);
                        path.lineTo(pcx+p5x, pcy-(_distance));
                    }
                    // Both branches end on the upper bar's lower-left corner before closing back
                    // to the start.
                    path.lineTo(bounds.left + bounds.width() / 8f, bounds.exactCenterY() - _distance);
                    path.close();
                }
                return path;
            default:
                // Any other shapeType yields null, leaving the shared path empty.
                return null;
        }
    }
}
