/*
 * Builds closed outlines for preset arrow and callout shapes inside a bounding rectangle, and
 * lists the user's favorite files by merging the file repository with the favorites database. It
 * also caches hidden View members found by reflection to set a view's frame or visibility bits,
 * and hands out a fixed set of media extractors. A static table maps font charset indices to code
 * page strings. Shape building draws into the one static path in ShapePaths and returns it, so
 * each call overwrites the outline returned by the previous call. Callers must use or copy a
 * returned path before building another shape.
 */
package app.shapes;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.b.DBDataRepo;
import androidx.appcompat.widget.wps.fc.hssf.usermodel.a_2;

import app.ads.parse.MeasurementConfig;
import app.ads.parse.MeasurementHolder;
import app.ads.parse.ValueProvider;
import app.cache.models.FavoriteFileModel;
import app.cache.models.FileItem;

import com.zaldadex.pdfscanner.loglib.CrashLogger;
import com.google.android.gms.internal.ads.bc0;
import com.google.android.gms.internal.ads.eq0;
import com.google.android.gms.internal.ads.lg0;
import com.google.android.gms.internal.ads.nn0;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.ads.p2_2;
import com.google.android.gms.internal.ads.pp2;
import com.google.android.gms.internal.ads.s3_2;
import com.google.android.gms.internal.ads.sp2;
import com.google.android.gms.internal.ads.ti0;
import com.google.android.gms.internal.ads.tp2;
import com.google.android.gms.internal.measurement.i_2;

import kotlin.jvm.internal.Intrinsics;

import shape.ShapeModel;
import shapepath.ShapePathFactory;
import shapepath.ShapePaths;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ShapeBuilder implements tp2, eq0, ValueProvider {
    /**
     * Shared instances of this class, each created on its own; the fields this class declares are
     * all static, so none of these instances carries state of its own here.
     */
    public static final ShapeBuilder BASE_IMPL = new ShapeBuilder();
    public static final ti0 ADS_CALLBACK = new ti0(0);
    public static final ShapeBuilder EXTRACTOR_FACTORY = new ShapeBuilder();
    public static final lg0 FACTORY_SMALL = new lg0(2);
    public static final lg0 FACTORY_LARGE = new lg0(4);
    public static final ShapeBuilder VIEW_UTILS = new ShapeBuilder();
    // Windows font charset index -> code page
    public static final String[] FONT_CHARSET_CODE_PAGES = new String[256];
    /**
     * Assigned at the end of the static block, after the code page table is filled.
     */
    public static final ShapeBuilder INSTANCE;

    // Builds the outline of a preset shape into the shared path
    public static Object buildShapePath(ShapeModel shapeModel, Rect rect) {
        // Custom shapes go straight to the factory and skip both the reset of the shared path and
        // the preset switch below.
        if (shapeModel.custom) {
            return ShapePathFactory.createCustomPath(shapeModel, rect);
        }
        // The shared static path keeps segments between calls, so it is cleared first; without
        // this, the new outline would be appended to the last shape drawn.
        ShapePaths.path.reset();
        // The type picks the preset geometry; adjustments hold fractions of the rectangle's width
        // or height, and a missing array, a short array or a null entry falls back to that
        // preset's default fraction.
        switch (shapeModel.type) {
            case 13:
                // Scaled by width: with a width of 200 and no adjustments, round(200 * 0.75) =
                // 150, so the head's back edge sits at left + 150 and the tip at right.
                int rightArrowHeadX = shapeModel.adjustments != null && shapeModel.adjustments.length >= 1 ? shapeModel.adjustments[0] != null ? Math.round(rect.width() * shapeModel.adjustments[0].floatValue()) : Math.round(rect.width() * 0.75f) : Math.round(rect.width() * 0.75f);
                // Scaled by height: with a height of 100 and the default 0.25, the shaft runs from
                // top + 25 to bottom - 25, leaving 25 above and below for the head's flare.
                int rightArrowInset = shapeModel.adjustments != null && shapeModel.adjustments.length >= 2 ? shapeModel.adjustments[1] != null ? Math.round(rect.height() * shapeModel.adjustments[1].floatValue()) : Math.round(rect.height() * 0.25f) : Math.round(rect.height() * 0.25f);
                // Seven vertices, starting at the shaft's upper-left corner, going to the head and
                // its tip at the right middle, and back along the shaft's lower edge; close()
                // joins the last point to the first.
                ShapePaths.path.moveTo(rect.left, rect.top + rightArrowInset);
                ShapePaths.path.lineTo(rect.left + rightArrowHeadX, rect.top + rightArrowInset);
                ShapePaths.path.lineTo(rect.left + rightArrowHeadX, rect.top);
                ShapePaths.path.lineTo(rect.right, rect.centerY());
                ShapePaths.path.lineTo(rect.left + rightArrowHeadX, rect.bottom);
                ShapePaths.path.lineTo(rect.left + rightArrowHeadX, rect.bottom - rightArrowInset);
                ShapePaths.path.lineTo(rect.left, rect.bottom - rightArrowInset);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 15:
                int pentagonTipX;
                // Unlike the arrows, the adjustment is read only when the array has exactly one
                // entry; an array of two or more falls back to 0.75 of the width.
                if (shapeModel.adjustments != null && shapeModel.adjustments.length == 1 && shapeModel.adjustments[0] != null) {
                    pentagonTipX = Math.round(rect.width() * shapeModel.adjustments[0].floatValue());
                } else {
                    pentagonTipX = Math.round(rect.width() * 0.75f);
                }
                // Five vertices: a rectangle body up to pentagonTipX, then a point at the right
                // middle.
                ShapePaths.path.moveTo(rect.left, rect.top);
                ShapePaths.path.lineTo(rect.left + pentagonTipX, rect.top);
                ShapePaths.path.lineTo(rect.right, rect.centerY());
                ShapePaths.path.lineTo(rect.left + pentagonTipX, rect.bottom);
                ShapePaths.path.lineTo(rect.left, rect.bottom);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 55:
                int chevronTipX;
                // Same exactly-one-entry rule as the pentagon; otherwise the tip starts at 0.75 of
                // the width.
                if (shapeModel.adjustments != null && shapeModel.adjustments.length == 1 && shapeModel.adjustments[0] != null) {
                    chevronTipX = Math.round(rect.width() * shapeModel.adjustments[0].floatValue());
                } else {
                    chevronTipX = Math.round(rect.width() * 0.75f);
                }
                ShapePaths.path.moveTo(rect.left, rect.top);
                ShapePaths.path.lineTo(rect.left + chevronTipX, rect.top);
                ShapePaths.path.lineTo(rect.right, rect.centerY());
                ShapePaths.path.lineTo(rect.left + chevronTipX, rect.bottom);
                ShapePaths.path.lineTo(rect.left, rect.bottom);
                // The notch mirrors the tip's depth: with a width of 200 and a tip at 150, the tip
                // sticks out 50 past it, and the notch goes in to left + 200 - 150 = left + 50 at
                // the middle height.
                ShapePaths.path.lineTo(rect.width() + rect.left - chevronTipX, rect.centerY());
                ShapePaths.path.close();
                return ShapePaths.path;
            case 66:
                // Here adjustment 0 is the head's width measured from the left edge, with a
                // default of 0.25; a width of 200 gives a head 50 wide.
                int leftArrowHeadWidth = shapeModel.adjustments != null && shapeModel.adjustments.length >= 1 ? shapeModel.adjustments[0] != null ? Math.round(rect.width() * shapeModel.adjustments[0].floatValue()) : Math.round(rect.width() * 0.25f) : Math.round(rect.width() * 0.25f);
                int leftArrowInset = shapeModel.adjustments != null && shapeModel.adjustments.length >= 2 ? shapeModel.adjustments[1] != null ? Math.round(rect.height() * shapeModel.adjustments[1].floatValue()) : Math.round(rect.height() * 0.25f) : Math.round(rect.height() * 0.25f);
                // Starts at the tip on the left middle and goes clockwise around the head and then
                // the shaft, which reaches the right edge.
                ShapePaths.path.moveTo(rect.left, rect.centerY());
                ShapePaths.path.lineTo(rect.left + leftArrowHeadWidth, rect.top);
                ShapePaths.path.lineTo(rect.left + leftArrowHeadWidth, rect.top + leftArrowInset);
                ShapePaths.path.lineTo(rect.right, rect.top + leftArrowInset);
                ShapePaths.path.lineTo(rect.right, rect.bottom - leftArrowInset);
                ShapePaths.path.lineTo(rect.left + leftArrowHeadWidth, rect.bottom - leftArrowInset);
                ShapePaths.path.lineTo(rect.left + leftArrowHeadWidth, rect.bottom);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 67:
                // Adjustment 0 is scaled by height and gives where the head starts down from the
                // top (default 0.75); adjustment 1 is scaled by width and insets the shaft from
                // both sides (default 0.25).
                int downArrowHeadY = shapeModel.adjustments != null && shapeModel.adjustments.length >= 1 ? shapeModel.adjustments[0] != null ? Math.round(rect.height() * shapeModel.adjustments[0].floatValue()) : Math.round(rect.height() * 0.75f) : Math.round(rect.height() * 0.75f);
                int downArrowInset = shapeModel.adjustments != null && shapeModel.adjustments.length >= 2 ? shapeModel.adjustments[1] != null ? Math.round(rect.width() * shapeModel.adjustments[1].floatValue()) : Math.round(rect.width() * 0.25f) : Math.round(rect.width() * 0.25f);
                // Starts at the shaft's top-left corner; the tip is at the bottom center.
                ShapePaths.path.moveTo(rect.left + downArrowInset, rect.top);
                ShapePaths.path.lineTo(rect.right - downArrowInset, rect.top);
                ShapePaths.path.lineTo(rect.right - downArrowInset, rect.top + downArrowHeadY);
                ShapePaths.path.lineTo(rect.right, rect.top + downArrowHeadY);
                ShapePaths.path.lineTo(rect.centerX(), rect.bottom);
                ShapePaths.path.lineTo(rect.left, rect.top + downArrowHeadY);
                ShapePaths.path.lineTo(rect.left + downArrowInset, rect.top + downArrowHeadY);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 68:
                // Unlike the down arrow, adjustment 0 here is the head's height from the top, with
                // a default of 0.25.
                int upArrowHeadHeight = shapeModel.adjustments != null && shapeModel.adjustments.length >= 1 ? shapeModel.adjustments[0] != null ? Math.round(rect.height() * shapeModel.adjustments[0].floatValue()) : Math.round(rect.height() * 0.25f) : Math.round(rect.height() * 0.25f);
                int upArrowInset = shapeModel.adjustments != null && shapeModel.adjustments.length >= 2 ? shapeModel.adjustments[1] != null ? Math.round(rect.width() * shapeModel.adjustments[1].floatValue()) : Math.round(rect.width() * 0.25f) : Math.round(rect.width() * 0.25f);
                ShapePaths.path.moveTo(rect.centerX(), rect.top);
                ShapePaths.path.lineTo(rect.right, rect.top + upArrowHeadHeight);
                ShapePaths.path.lineTo(rect.right - upArrowInset, rect.top + upArrowHeadHeight);
                ShapePaths.path.lineTo(rect.right - upArrowInset, rect.bottom);
                ShapePaths.path.lineTo(rect.left + upArrowInset, rect.bottom);
                ShapePaths.path.lineTo(rect.left + upArrowInset, rect.top + upArrowHeadHeight);
                ShapePaths.path.lineTo(rect.left, rect.top + upArrowHeadHeight);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 69:
                // Both heads use the same width: with a width of 200 and the default 0.2, each
                // head is 40 wide and the shaft runs from left + 40 to right - 40.
                int leftRightHeadWidth = shapeModel.adjustments != null && shapeModel.adjustments.length >= 1 ? shapeModel.adjustments[0] != null ? Math.round(rect.width() * shapeModel.adjustments[0].floatValue()) : Math.round(rect.width() * 0.2f) : Math.round(rect.width() * 0.2f);
                int leftRightInset = shapeModel.adjustments != null && shapeModel.adjustments.length >= 2 ? shapeModel.adjustments[1] != null ? Math.round(rect.height() * shapeModel.adjustments[1].floatValue()) : Math.round(rect.height() * 0.25f) : Math.round(rect.height() * 0.25f);
                // Ten vertices, starting at the left tip, running along the top edge of the shaft
                // to the right tip, and back along the bottom edge.
                ShapePaths.path.moveTo(rect.left, rect.centerY());
                ShapePaths.path.lineTo(rect.left + leftRightHeadWidth, rect.top);
                ShapePaths.path.lineTo(rect.left + leftRightHeadWidth, rect.top + leftRightInset);
                ShapePaths.path.lineTo(rect.right - leftRightHeadWidth, rect.top + leftRightInset);
                ShapePaths.path.lineTo(rect.right - leftRightHeadWidth, rect.top);
                ShapePaths.path.lineTo(rect.right, rect.centerY());
                ShapePaths.path.lineTo(rect.right - leftRightHeadWidth, rect.bottom);
                ShapePaths.path.lineTo(rect.right - leftRightHeadWidth, rect.bottom - leftRightInset);
                ShapePaths.path.lineTo(rect.left + leftRightHeadWidth, rect.bottom - leftRightInset);
                ShapePaths.path.lineTo(rect.left + leftRightHeadWidth, rect.bottom);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 70:
                // The order is the reverse of the up arrow: adjustment 0 is the horizontal shaft
                // inset, scaled by width, and adjustment 1 is the head height, scaled by height.
                int upDownInset = shapeModel.adjustments != null && shapeModel.adjustments.length >= 1 ? shapeModel.adjustments[0] != null ? Math.round(rect.width() * shapeModel.adjustments[0].floatValue()) : Math.round(rect.width() * 0.25f) : Math.round(rect.width() * 0.25f);
                int upDownHeadHeight = shapeModel.adjustments != null && shapeModel.adjustments.length >= 2 ? shapeModel.adjustments[1] != null ? Math.round(rect.height() * shapeModel.adjustments[1].floatValue()) : Math.round(rect.height() * 0.25f) : Math.round(rect.height() * 0.25f);
                // The tips sit at the top center and the bottom center; both heads use
                // upDownHeadHeight.
                ShapePaths.path.moveTo(rect.centerX(), rect.top);
                ShapePaths.path.lineTo(rect.right, rect.top + upDownHeadHeight);
                ShapePaths.path.lineTo(rect.right - upDownInset, rect.top + upDownHeadHeight);
                ShapePaths.path.lineTo(rect.right - upDownInset, rect.bottom - upDownHeadHeight);
                ShapePaths.path.lineTo(rect.right, rect.bottom - upDownHeadHeight);
                ShapePaths.path.lineTo(rect.centerX(), rect.bottom);
                ShapePaths.path.lineTo(rect.left, rect.bottom - upDownHeadHeight);
                ShapePaths.path.lineTo(rect.left + upDownInset, rect.bottom - upDownHeadHeight);
                ShapePaths.path.lineTo(rect.left + upDownInset, rect.top + upDownHeadHeight);
                ShapePaths.path.lineTo(rect.left, rect.top + upDownHeadHeight);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 76:
                int headSpreadY;
                int headSpreadX;
                int shaftInsetY;
                int shaftInsetX;
                int headDepthX;
                int headDepthY;
                // Each adjustment is applied to both axes through a_2.a with that axis's length; a
                // missing array or a missing entry uses the defaults 0.3 for head spread, 0.4 for
                // shaft inset and 0.2 for head depth.
                if (shapeModel.adjustments != null && shapeModel.adjustments.length >= 1) {
                    if (shapeModel.adjustments[0] != null) {
                        headSpreadY = a_2.a(shapeModel.adjustments[0], rect.height());
                        headSpreadX = a_2.a(shapeModel.adjustments[0], rect.width());
                    } else {
                        headSpreadY = Math.round(rect.height() * 0.3f);
                        headSpreadX = Math.round(rect.width() * 0.3f);
                    }
                    if (shapeModel.adjustments.length < 2 || shapeModel.adjustments[1] == null) {
                        shaftInsetY = Math.round(rect.height() * 0.4f);
                        shaftInsetX = Math.round(rect.width() * 0.4f);
                    } else {
                        shaftInsetY = a_2.a(shapeModel.adjustments[1], rect.height());
                        shaftInsetX = a_2.a(shapeModel.adjustments[1], rect.width());
                    }
                    if (shapeModel.adjustments.length < 3 || shapeModel.adjustments[2] == null) {
                        headDepthX = Math.round(rect.width() * 0.2f);
                        headDepthY = Math.round(rect.height() * 0.2f);
                    } else {
                        headDepthX = a_2.a(shapeModel.adjustments[2], rect.width());
                        headDepthY = a_2.a(shapeModel.adjustments[2], rect.height());
                    }
                } else {
                    headSpreadY = Math.round(rect.height() * 0.3f);
                    shaftInsetY = Math.round(rect.height() * 0.4f);
                    headDepthX = Math.round(rect.width() * 0.2f);
                    headSpreadX = Math.round(rect.width() * 0.3f);
                    shaftInsetX = Math.round(rect.width() * 0.4f);
                    headDepthY = Math.round(rect.height() * 0.2f);
                }
                // Twenty-four vertices, starting at the lower inner corner of the left shaft and
                // going around the left, top, right and bottom heads in turn. For a 100 by 100
                // rectangle with defaults, each shaft spans 40 to 60 across, each head spans 30 to
                // 70, and each head is 20 deep.
                ShapePaths.path.moveTo(rect.left + shaftInsetX, rect.bottom - shaftInsetY);
                ShapePaths.path.lineTo(rect.left + headDepthX, rect.bottom - shaftInsetY);
                ShapePaths.path.lineTo(rect.left + headDepthX, rect.bottom - headSpreadY);
                ShapePaths.path.lineTo(rect.left, rect.centerY());
                ShapePaths.path.lineTo(rect.left + headDepthX, rect.top + headSpreadY);
                ShapePaths.path.lineTo(rect.left + headDepthX, rect.top + shaftInsetY);
                ShapePaths.path.lineTo(rect.left + shaftInsetX, rect.top + shaftInsetY);
                ShapePaths.path.lineTo(rect.left + shaftInsetX, rect.top + headDepthY);
                ShapePaths.path.lineTo(rect.left + headSpreadX, rect.top + headDepthY);
                ShapePaths.path.lineTo(rect.centerX(), rect.top);
                ShapePaths.path.lineTo(rect.right - headSpreadX, rect.top + headDepthY);
                ShapePaths.path.lineTo(rect.right - shaftInsetX, rect.top + headDepthY);
                ShapePaths.path.lineTo(rect.right - shaftInsetX, rect.top + shaftInsetY);
                ShapePaths.path.lineTo(rect.right - headDepthX, rect.top + shaftInsetY);
                ShapePaths.path.lineTo(rect.right - headDepthX, rect.top + headSpreadY);
                ShapePaths.path.lineTo(rect.right, rect.centerY());
                ShapePaths.path.lineTo(rect.right - headDepthX, rect.bottom - headSpreadY);
                ShapePaths.path.lineTo(rect.right - headDepthX, rect.bottom - shaftInsetY);
                ShapePaths.path.lineTo(rect.right - shaftInsetX, rect.bottom - shaftInsetY);
                ShapePaths.path.lineTo(rect.right - shaftInsetX, rect.bottom - headDepthY);
                ShapePaths.path.lineTo(rect.right - headSpreadX, rect.bottom - headDepthY);
                ShapePaths.path.lineTo(rect.centerX(), rect.bottom);
                ShapePaths.path.lineTo(rect.left + headSpreadX, rect.bottom - headDepthY);
                ShapePaths.path.lineTo(rect.left + shaftInsetX, rect.bottom - headDepthY);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 77:
                int leftCalloutBoxX;
                int leftCalloutHeadInset;
                int leftCalloutShaftInset;
                int leftCalloutHeadDepth;
                // Fractions for the left-pointing callout: box start and head depth are scaled by
                // width, while head inset and shaft inset are scaled by height. The defaults are
                // 0.33, 0.25, 0.17 and 0.375; each later entry needs the array long enough to hold
                // it.
                if (shapeModel.adjustments != null && shapeModel.adjustments.length >= 1) {
                    leftCalloutBoxX = shapeModel.adjustments[0] != null ? Math.round(rect.width() * shapeModel.adjustments[0].floatValue()) : Math.round(rect.width() * 0.33f);
                    leftCalloutHeadInset = shapeModel.adjustments.length >= 2 && shapeModel.adjustments[1] != null ? Math.round(rect.height() * shapeModel.adjustments[1].floatValue()) : Math.round(rect.height() * 0.25f);
                    leftCalloutHeadDepth = shapeModel.adjustments.length >= 3 && shapeModel.adjustments[2] != null ? Math.round(rect.width() * shapeModel.adjustments[2].floatValue()) : Math.round(rect.width() * 0.17f);
                    leftCalloutShaftInset = (shapeModel.adjustments.length < 4 || shapeModel.adjustments[3] == null) ? Math.round(rect.height() * 0.375f) : Math.round(rect.height() * shapeModel.adjustments[3].floatValue());
                } else {
                    // For example, 300 by 80 with defaults: the box starts at left + 99, the head
                    // is 51 deep, the head flares from top + 20, and the shaft's edges sit at top
                    // + 30 and bottom - 30.
                    leftCalloutBoxX = Math.round(rect.width() * 0.33f);
                    leftCalloutHeadInset = Math.round(rect.height() * 0.25f);
                    leftCalloutHeadDepth = Math.round(rect.width() * 0.17f);
                    leftCalloutShaftInset = Math.round(rect.height() * 0.375f);
                }
                // Starts at the tip on the left middle, goes up through the head and the shaft to
                // the box, around the box's right side, and comes back the same way along the
                // bottom.
                ShapePaths.path.moveTo(rect.left, rect.centerY());
                ShapePaths.path.lineTo(rect.left + leftCalloutHeadDepth, rect.top + leftCalloutHeadInset);
                ShapePaths.path.lineTo(rect.left + leftCalloutHeadDepth, rect.top + leftCalloutShaftInset);
                ShapePaths.path.lineTo(rect.left + leftCalloutBoxX, rect.top + leftCalloutShaftInset);
                ShapePaths.path.lineTo(rect.left + leftCalloutBoxX, rect.top);
                ShapePaths.path.lineTo(rect.right, rect.top);
                ShapePaths.path.lineTo(rect.right, rect.bottom);
                ShapePaths.path.lineTo(rect.left + leftCalloutBoxX, rect.bottom);
                ShapePaths.path.lineTo(rect.left + leftCalloutBoxX, rect.bottom - leftCalloutShaftInset);
                ShapePaths.path.lineTo(rect.left + leftCalloutHeadDepth, rect.bottom - leftCalloutShaftInset);
                ShapePaths.path.lineTo(rect.left + leftCalloutHeadDepth, rect.bottom - leftCalloutHeadInset);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 78:
                int rightCalloutBoxWidth;
                int rightCalloutHeadInset;
                int rightCalloutHeadX;
                int rightCalloutShaftInset;
                // The mirror of the left callout, measured from the left edge: the box ends at
                // 0.67 of the width, the head's back edge is at 0.83, and the insets default to
                // 0.25 and 0.375 of the height.
                if (shapeModel.adjustments != null && shapeModel.adjustments.length >= 1) {
                    rightCalloutBoxWidth = shapeModel.adjustments[0] != null ? Math.round(rect.width() * shapeModel.adjustments[0].floatValue()) : Math.round(rect.width() * 0.67f);
                    rightCalloutHeadInset = shapeModel.adjustments.length >= 2 && shapeModel.adjustments[1] != null ? Math.round(rect.height() * shapeModel.adjustments[1].floatValue()) : Math.round(rect.height() * 0.25f);
                    rightCalloutHeadX = shapeModel.adjustments.length >= 3 && shapeModel.adjustments[2] != null ? Math.round(rect.width() * shapeModel.adjustments[2].floatValue()) : Math.round(rect.width() * 0.83f);
                    rightCalloutShaftInset = (shapeModel.adjustments.length < 4 || shapeModel.adjustments[3] == null) ? Math.round(rect.height() * 0.375f) : Math.round(rect.height() * shapeModel.adjustments[3].floatValue());
                } else {
                    rightCalloutBoxWidth = Math.round(rect.width() * 0.67f);
                    rightCalloutHeadInset = Math.round(rect.height() * 0.25f);
                    rightCalloutHeadX = Math.round(rect.width() * 0.83f);
                    rightCalloutShaftInset = Math.round(rect.height() * 0.375f);
                }
                ShapePaths.path.moveTo(rect.left, rect.top);
                ShapePaths.path.lineTo(rect.left + rightCalloutBoxWidth, rect.top);
                ShapePaths.path.lineTo(rect.left + rightCalloutBoxWidth, rect.top + rightCalloutShaftInset);
                ShapePaths.path.lineTo(rect.left + rightCalloutHeadX, rect.top + rightCalloutShaftInset);
                ShapePaths.path.lineTo(rect.left + rightCalloutHeadX, rect.top + rightCalloutHeadInset);
                // The tip sits at the right middle; the shaft joins the box's right edge to the
                // head between the two shaft insets.
                ShapePaths.path.lineTo(rect.right, rect.centerY());
                ShapePaths.path.lineTo(rect.left + rightCalloutHeadX, rect.bottom - rightCalloutHeadInset);
                ShapePaths.path.lineTo(rect.left + rightCalloutHeadX, rect.bottom - rightCalloutShaftInset);
                ShapePaths.path.lineTo(rect.left + rightCalloutBoxWidth, rect.bottom - rightCalloutShaftInset);
                ShapePaths.path.lineTo(rect.left + rightCalloutBoxWidth, rect.bottom);
                ShapePaths.path.lineTo(rect.left, rect.bottom);
                ShapePaths.path.close();
                return ShapePaths.path;
            case 79:
                // The remaining presets are built by helpers in ShapePaths that take the same
                // model and rectangle; type 101 takes only the rectangle.
                return ShapePaths.buildShape79(shapeModel, rect);
            case 80:
                return ShapePaths.buildShape80(shapeModel, rect);
            case 81:
                return ShapePaths.buildShape81(shapeModel, rect);
            case 82:
                return ShapePaths.buildShape82(shapeModel, rect);
            case 83:
                return ShapePaths.buildShape83(shapeModel, rect);
            // Reached only for types with no case; it returns a new empty Path rather than the
            // shared one, which stays reset and empty.
            default:
                return new Path();
            case 89:
                return ShapePaths.buildShape89(shapeModel, rect);
            case 90:
                return ShapePaths.buildShape90(shapeModel, rect);
            case 91:
                return ShapePaths.buildShape91(shapeModel, rect);
            case 93:
                return ShapePaths.buildShape93(shapeModel, rect);
            case 94:
                return ShapePaths.buildShape94(shapeModel, rect);
            case 99:
                return ShapePaths.buildShape99(shapeModel, rect);
            case 101:
                return ShapePaths.buildShape101(rect);
            case 102:
                return ShapePaths.buildShape102(shapeModel, rect);
            case 103:
                return ShapePaths.buildShape103(shapeModel, rect);
            case 104:
                return ShapePaths.buildShape104(shapeModel, rect);
            case 105:
                return ShapePaths.buildShape105(shapeModel, rect);
            case 182:
                return ShapePaths.buildShape182(shapeModel, rect);
        }
    }

    /**
     * When bit 2 is set in mask, clearSelection is forced to true; no other bits are read.
     */
    public static ArrayList loadDocumentList(ShapeBuilder shapeBuilder, Context context, boolean clearSelection, int mask) {
        if ((mask & 2) != 0) {
            clearSelection = true;
        }
        ArrayList result = new ArrayList();
        try {
            // The favorites are copied into a new list here, so later changes to the repository's
            // collection, such as the removals below, do not change what the second loop walks.
            ArrayList<FileItem> fileModelList = LoadFileRepo.Companion.getInstance(context).getFileList();
            ArrayList favorites = new ArrayList(DBDataRepo.Companion.getInstance(context).favoriteFiles);
            int size = fileModelList.size();
            // The loop is bounded by both the cached size and the current size, so if the list
            // shrinks during the loop it stops early instead of indexing past the end.
            for (int i = 0; i < size && i < fileModelList.size(); i++) {
                FileItem fileItem = fileModelList.get(i);
                // A repository file is kept when it is marked as a favorite and is available;
                // clearing isSelected changes the shared FileItem itself, not a copy.
                if (fileItem.isFavorite() && fileItem.isAvailable()) {
                    if (clearSelection) {
                        fileItem.isSelected = false;
                    }
                    result.add(fileItem);
                }
            }
            // Second pass: each database favorite whose path is not already in the result is added
            // if its file exists; this scans the whole result once for each favorite.
            Iterator favoriteIterator = favorites.iterator();
            while (favoriteIterator.hasNext()) {
                FavoriteFileModel favoriteFileModel = (FavoriteFileModel) favoriteIterator.next();
                Iterator fileIterator = result.iterator();
                boolean found = false;
                while (true) {
                    if (fileIterator.hasNext()) {
                        // Kotlin's null-aware equality compares paths, so two null paths count as
                        // a match.
                        if (Intrinsics.areEqual(favoriteFileModel.filePath, ((FileItem) fileIterator.next()).filePath)) {
                            found = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!found) {
                    // Favorites whose file is gone are removed from the database
                    if (new File(favoriteFileModel.filePath).exists()) {
                        // The favorite is converted with toRecentFileModel before it is added, so
                        // the result can hold items from both sources.
                        result.add(favoriteFileModel.toRecentFileModel());
                    } else {
                        DBDataRepo.Companion.getInstance(context).removeFavoriteFile(favoriteFileModel.toRecentFileModel());
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any failure is logged and the method returns whatever was collected so far; it never
            // throws, and on an early failure the list is empty.
            CrashLogger.logError(throwable, "lfdugffl");
        }
        return result;
    }

    /**
     * Reflection caches. The fetched flags are set after the first lookup even when it fails, so
     * each lookup runs once and a null member turns the matching operation into a no-op from then
     * on.
     */
    public static boolean setFrameFetched;
    public static Method setFrameMethod;
    public static boolean viewFlagsFetched;
    public static Field mViewFlagsField;

    @Override
    public Object getValue() {
        MeasurementConfig config = MeasurementHolder.config;
        return i_2.d.zza().v();
    }

    @Override
    public void zza(Object obj) {
        ((nn0) obj).q();
    }

    public boolean isLegacy() {
        return this instanceof RecentFileModel;
    }

    public void clearTransform(View view) {
        throw null;
    }

    public float getTransformX(View view) {
        throw null;
    }

    public void setTransformX(View view, float x) {
        throw null;
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        throw null;
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
        throw null;
    }

    public void updateTransform(View view) {
        throw null;
    }

    /**
     * Moves ctx along x only; y and z are not applied here.
     */
    public void applyTranslation(float x, float y, float z, PathContext ctx) {
        ctx.translate(x, 0.0f);
    }

    /**
     * Writes the hidden mViewFlags field directly, looking the field up on the first call only.
     */
    public void setVisibility(View view, int visibility) {
        if (!viewFlagsFetched) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                mViewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException ignored) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFetched = true;
        }
        Field field = mViewFlagsField;
        // The mask -13 is ~0xC. For example, flags 0x1C with visibility 4 give (0x1C & ~0xC) | 4 =
        // 0x14. The visibility value must stay within 0xC, because any bits outside it are ORed
        // into the other flags. An IllegalAccessException leaves the flags unchanged and is not
        // reported.
        if (field != null) {
            try {
                // Replace the visibility bits (mask 0xC) of the view flags
                field.setInt(view, (field.getInt(view) & -13) | visibility);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    @Override
    public pp2[] a(Uri uri, Map map) {
        int i = sp2.a;
        return createDefaultExtractors();
    }

    /**
     * Each call returns a new array holding three new extractor instances, so callers never share
     * extractor objects.
     */
    public pp2[] createDefaultExtractors() {
        int i = bc0.x;
        return new pp2[]{new s3_2(0), new p2_2(0), new o3_2(0)};
    }

    /**
     * Calls the hidden four-int View.setFrame, cached the same way as the flags field. An
     * IllegalAccessException is swallowed, while an exception thrown by setFrame itself is
     * unwrapped and rethrown as a RuntimeException around its cause.
     */
    public void invokeSetFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameFetched) {
            try {
                Method declaredMethod = View.class.getDeclaredMethod("setFrame", new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE});
                setFrameMethod = declaredMethod;
                declaredMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", e);
            }
            setFrameFetched = true;
        }
        Method method = setFrameMethod;
        if (method != null) {
            try {
                method.invoke(view, new Object[]{Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)});
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException e2) {
                throw new RuntimeException(e2.getCause());
            }
        }
    }

    static {
        // Indices that are never assigned stay null, like the explicit nulls at 1, 82 and 179 to
        // 181, so a lookup such as index 204 returns "1251" while most other indices return null
        // and need a null check.
        FONT_CHARSET_CODE_PAGES[0] = "1252";
        FONT_CHARSET_CODE_PAGES[1] = null;
        FONT_CHARSET_CODE_PAGES[2] = "1252";
        FONT_CHARSET_CODE_PAGES[77] = "10000";
        FONT_CHARSET_CODE_PAGES[78] = "10001";
        FONT_CHARSET_CODE_PAGES[79] = "10003";
        FONT_CHARSET_CODE_PAGES[80] = "10008";
        FONT_CHARSET_CODE_PAGES[81] = "10002";
        FONT_CHARSET_CODE_PAGES[82] = null;
        FONT_CHARSET_CODE_PAGES[83] = "10005";
        FONT_CHARSET_CODE_PAGES[84] = "10004";
        FONT_CHARSET_CODE_PAGES[85] = "10006";
        FONT_CHARSET_CODE_PAGES[86] = "10081";
        FONT_CHARSET_CODE_PAGES[87] = "10021";
        FONT_CHARSET_CODE_PAGES[88] = "10029";
        FONT_CHARSET_CODE_PAGES[89] = "10007";
        FONT_CHARSET_CODE_PAGES[128] = "932";
        FONT_CHARSET_CODE_PAGES[129] = "949";
        FONT_CHARSET_CODE_PAGES[130] = "1361";
        FONT_CHARSET_CODE_PAGES[134] = "936";
        FONT_CHARSET_CODE_PAGES[136] = "950";
        FONT_CHARSET_CODE_PAGES[161] = "1253";
        FONT_CHARSET_CODE_PAGES[162] = "1254";
        FONT_CHARSET_CODE_PAGES[163] = "1258";
        FONT_CHARSET_CODE_PAGES[177] = "1255";
        FONT_CHARSET_CODE_PAGES[178] = "1256";
        FONT_CHARSET_CODE_PAGES[179] = null;
        FONT_CHARSET_CODE_PAGES[180] = null;
        FONT_CHARSET_CODE_PAGES[181] = null;
        FONT_CHARSET_CODE_PAGES[186] = "1257";
        FONT_CHARSET_CODE_PAGES[204] = "1251";
        FONT_CHARSET_CODE_PAGES[222] = "874";
        FONT_CHARSET_CODE_PAGES[238] = "1250";
        FONT_CHARSET_CODE_PAGES[254] = "437";
        FONT_CHARSET_CODE_PAGES[255] = "850";
        // Created last, so by the time INSTANCE exists the code page table above is already
        // filled.
        INSTANCE = new ShapeBuilder();
    }
}
