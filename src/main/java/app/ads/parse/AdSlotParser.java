/*
 * Builds and reorders lists of ad-slot descriptors (AdInfo) from JSON arrays of slot codes, and
 * also holds unrelated static helpers: a scroll-to-offset routine for a document view, a coroutine
 * resume dispatcher, a table from shape names to integer codes, modulo and clamp arithmetic, and
 * helpers for kotlin Result failures. The collect methods append AdInfo entries to a caller-owned
 * ArrayList, building one argument bundle per prefixed ad-unit string. The parse methods then
 * rebuild such a list in place, in the order given by a JSON array of codes, using
 * findMatchingSlot to pick each entry. dispatchResume works with toFailureResult and the current
 * thread's event loop to resume continuations. The two static initializers create the shared
 * instances, the reserved-name arrays and the Symbol tokens.
 */
package app.ads.parse;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.wps.java.awt.Rectangle;
import androidx.appcompat.widget.wps.wp.control.Word;

import com.google.android.gms.internal.ads.s80;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import org.json.JSONArray;
import org.json.JSONException;

import admob.banner.AdEventReporter;
import app.ads.bundle.AdBundleBuilder;
import app.shapes.ShapeBuilder;
import eventloop.EventLoop;
import eventloop.EventLoopHolder;
import flow.FlowAdType;
import app.ads.info.AdInfo;
import kind.SlotKind;
import layout.LayoutNode;
import adunits.AdTargeting;
import options.LayoutOptions;
import pagelayout.PageNode;
import slots.SlotContinuation;
import strings.StringsKt;
import kotlinx.coroutines.internal.Symbol;
import app.util2.AppUtils;

/**
 * Implements StringLookup through getNullString and ValueProvider through getValue. Every field is
 * static, so an instance holds no state and any instance behaves like any other.
 */
public class AdSlotParser implements StringLookup, ValueProvider {
    /**
     * Shared instances are created in the static initializers through the no-argument constructor
     * and are interchangeable, since the class has no instance fields.
     */
    public static final AdSlotParser firstInstance;
    public static final AdTimeConfig config = new AdTimeConfig();
    public static final AdSlotParser secondInstance;
    public static long lastUpdateTime;

    /**
     * Both reserved arrays hold 15 entries and are aligned by index: first_open_time sits at index
     * 1 and so does _fot, and user_id and _id are both at index 4.
     */
    public static final String[] reservedEventNames;
    public static final String[] reservedParamAliases;

    static {
        firstInstance = new AdSlotParser();
        secondInstance = new AdSlotParser();
        String[] strArr = {"firebase_last_notification", "first_open_time", "first_visit_time", "last_deep_link_referrer", "user_id", "last_advertising_id_reset", "first_open_after_install", "lifetime_user_engagement", "session_user_engagement", "non_personalized_ads", "ga_session_number", "ga_session_id", "last_gclid", "session_number", "session_id"};
        reservedEventNames = strArr;
        reservedParamAliases = new String[]{"_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi", "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"};
    }

    /**
     * Returns the first entry, in list order, whose reporterKey equals type and whose variant
     * fits, or null if none does. A variant fits in three cases: both the requested and the stored
     * variant are empty; they are both non-empty and equal; or the stored variant is "n", which
     * acts as a wildcard for any non-empty request. Example: asking for ("BANNER", "h") matches a
     * stored BANNER entry with variant "n" when no earlier entry is an exact match. An empty
     * request never matches an "n" entry. Each list element is cast to AdInfo.
     */
    public static AdInfo findMatchingSlot(String type, String variant, ArrayList list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AdInfo entry = (AdInfo) it.next();
            if (entry.reporterKey.equals(type)) {
                // TextUtils.isEmpty treats null and "" alike, so a null variant and an empty
                // stored variant count as a match.
                if (TextUtils.isEmpty(variant) && TextUtils.isEmpty(entry.variant)) {
                    return entry;
                }
                // An exact match and an "n" wildcard are accepted in the same test, so whichever
                // of the two comes first in the list wins.
                if (!TextUtils.isEmpty(variant) && !TextUtils.isEmpty(entry.variant) && (variant.equals(entry.variant) || "n".equals(entry.variant))) {
                    return entry;
                }
            }
        }
        return null;
    }

    /**
     * Moves the view so the character at offset becomes visible. When getCurrentRootType() is 2,
     * the position is found through the layout tree of r. In every other case the position comes
     * from a, is scaled by zoom and is clamped to the document size before scrolling. Either path
     * ends with a redraw or a scroll.
     */
    public static void scrollToPosition(Word word, long offset) {
        Rectangle rectangle = new Rectangle();
        if (word.getCurrentRootType() == 2) {
            // Stays true unless a page node is found and handled in place without a call to the
            // print view's f, so every path that fails to find a page still redraws.
            boolean needsInvalidate = true;
            if (word.r != null) {
                LayoutNode nodeAt = word.r.tree.nodeAt(offset);
                // Walks forward from the node at offset to the first node whose type is 4, which
                // is then treated as a PageNode. A null result means no such node follows the
                // offset.
                while (nodeAt != null && nodeAt.getType() != 4) {
                    nodeAt = nodeAt.getNext();
                }
                if (nodeAt != null) {
                    needsInvalidate = false;
                    // Both sides are made zero-based before comparing. Example: a PageNode with
                    // pageNumber 3 gives index 2; if the current page number is also 3, the code
                    // stays on this page and adjusts the position instead of calling f.
                    int pageIndex = ((PageNode) nodeAt).pageNumber - 1;
                    if (pageIndex != word.getCurrentPageNumber() - 1) {
                        word.f(pageIndex, -1);
                    } else {
                        // The rectangle is zeroed and passed to a, and its x and y are read back
                        // afterwards.
                        rectangle.setBounds(0, 0, 0, 0);
                        word.a(offset, rectangle, false);
                        // Subtracting the page node's origin turns the document coordinates into
                        // coordinates relative to that page before they are handed to the list
                        // view.
                        rectangle.x -= nodeAt.getX();
                        rectangle.y -= nodeAt.getY();
                        if (!word.getPrintWord().getListView().k(rectangle.x, rectangle.y)) {
                            word.getPrintWord().getListView().r(rectangle.x, rectangle.y);
                        } else {
                            word.getPrintWord().f(word.getPrintWord().getListView().getCurrentPageView(), null);
                            needsInvalidate = true;
                        }
                    }
                }
            }
            // Both outcomes return here, so the zoom and clamp code below runs only when the root
            // type is not 2.
            if (needsInvalidate) {
                word.postInvalidate();
                return;
            }
            return;
        }

        rectangle.setBounds(0, 0, 0, 0);
        word.a(offset, rectangle, false);
        Rectangle visibleRect = word.getVisibleRect();

        // The rectangle is in unscaled document units, so it is multiplied by the zoom factor
        // before comparing with the visible rectangle. The int cast truncates, so with zoom 1.5 an
        // x of 101 becomes 151.
        float f = word.getZoom();

        int x = (int) (rectangle.x * f);

        int y = (int) (rectangle.y * f);

        // Clamping keeps the viewport inside the scaled document. Example: with document width
        // 1000 at zoom 1.5 (1500), a visible width of 400 and a target x of 1300, 400 + 1300
        // exceeds 1500, so x becomes 1500 − 400 = 1100. Height is handled the same way.
        if (!visibleRect.contains(x, y)) {
            if (visibleRect.width + x > word.getWordWidth() * f) {
                x = ((int) (word.getWordWidth() * f)) - visibleRect.width;
            }
            if (visibleRect.height + y > word.getWordHeight() * f) {
                y = ((int) (word.getWordHeight() * f)) - visibleRect.height;
            }
            word.scrollTo(x, y);
        } else {
            word.postInvalidate();
        }
        // Runs after both the scroll and the redraw outcome of this branch.
        word.getControl().f(20, null);

        // The root type is read again here after the calls above; it was not 2 when this branch
        // was entered.
        if (word.getCurrentRootType() != 2) {
            word.getControl().f(536870922, null);
        }
    }

    /**
     * Resumes a continuation with obj. A plain continuation gets resumeWith directly. A
     * SlotContinuation is sent to its dispatcher when one is needed; otherwise it runs on this
     * thread's event loop, either queued, if a loop is already running on this thread, or run in
     * place, with queued tasks drained afterwards. The loop's use count is raised before running
     * in place and lowered on every exit path.
     */
    public static final void dispatchResume(Continuation resumable, Object obj, Function1 booleanCallback) {
        // Reused further down: from the job check onward, true means the continuation was already
        // resumed with a cancellation, so the normal resume must be skipped.
        boolean handled = resumable instanceof SlotContinuation;
        if (!handled) {
            resumable.resumeWith(obj);
            return;
        }
        SlotContinuation slotContinuation = (SlotContinuation) resumable;
        // The dispatched and queued paths store this converted state rather than obj, so the
        // callback travels with the value until the continuation runs.
        Object resolve = CompletionStateKt.toState(obj, booleanCallback);
        if (slotContinuation.dispatcher.isDispatchNeeded(slotContinuation.getContext())) {
            slotContinuation.result = resolve;
            slotContinuation.resumeMode = 1;
            slotContinuation.dispatcher.dispatch(slotContinuation.getContext(), slotContinuation);
            return;
        }
        EventLoopHolder eventLoopHolder = EventLoopHolder.instance;
        EventLoop eventLoop = EventLoopHolder.current();

        // An active loop means this thread is already running an unconfined resume. Queuing
        // instead of calling straight in keeps nested resumes from growing the stack, and the
        // outer loop picks the task up.
        if (eventLoop.isActive()) {
            slotContinuation.result = resolve;
            slotContinuation.resumeMode = 1;
            eventLoop.enqueue(slotContinuation);
            return;
        }

        eventLoop.incrementUseCount(true);

        try {
            Job jobRef = (Job) slotContinuation.getContext().get(Job.Key);
            // handled is true here, left over from the instanceof check. It is cleared only when
            // there is no job or the job is still active; a cancelled job keeps it true and skips
            // the delegate resume below.
            if (jobRef == null || jobRef.isActive()) {
                handled = false;
            } else {
                // The job was cancelled: resume with the cancellation instead of the value
                CancellationException cancellationException = jobRef.getCancellationException();
                if (resolve instanceof CompletedWithCancellation) {
                    ((CompletedWithCancellation) resolve).onCancellation.invoke(cancellationException);
                }
                // The cancellation callback runs before the continuation is resumed with a
                // Result.Failure wrapping the job's CancellationException.
                slotContinuation.resumeWith(toFailureResult(cancellationException));
            }

            if (!handled) {
                Continuation delegate = slotContinuation.delegate;
                Object countOrElement = slotContinuation.countOrElement;
                CoroutineContext delegateContext = delegate.getContext();
                // Installs the delegate's thread-context elements for the time of the resume. The
                // previous state is kept in oldState so the finally block can put it back.
                Object oldState = ThreadContextKt.updateThreadContext(delegateContext, countOrElement);
                // An UndispatchedCoroutine is only looked up when there are thread elements to
                // restore. In the finally block, it decides through clearThreadContext whether
                // this frame restores the context.
                UndispatchedCoroutine scopeState = oldState != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(delegate, delegateContext, oldState) : null;
                try {
                    // The delegate gets the raw obj, not the converted state, since it is resumed
                    // directly and not through the dispatcher.
                    slotContinuation.delegate.resumeWith(obj);
                } finally {
                    if (scopeState == null || scopeState.clearThreadContext()) {
                        ThreadContextKt.restoreThreadContext(delegateContext, oldState);
                    }
                }
            }
            // Drains tasks queued by nested resumes while this thread owns the loop, until
            // processNextTask reports none left.
            while (eventLoop.processNextTask()) {
            }
        } catch (Throwable th) {
            try {
                slotContinuation.handleException(th, null);
            } catch (Throwable rethrown) {
                // The use count is lowered before the rethrow, so the count stays balanced even
                // when handleException itself throws.
                eventLoop.decrementUseCount(true);
                throw rethrown;
            }
        }
        eventLoop.decrementUseCount(true);
    }

    /**
     * Parses orderJson as a JSON array of strings and appends one AdInfo per string that has a
     * known prefix: "admob-b-" for BANNER, "admob-i-" for INTERSTITIAL, "admob-v-" for REWARDED
     * and "admob-o-" for APP_OPEN. Strings with other prefixes are skipped. Entries are appended
     * in array order, and entries added before a JSONException stay in the list, since the
     * exception is only printed.
     */
    public void collectAdmobEntries(Context context, ArrayList entries, String orderJson, AdTargeting initOptions, ShapeBuilder childConfig, s80 adPosition) {
        try {
            JSONArray jSONArray = new JSONArray(orderJson);
            for (int i = 0; i < jSONArray.length(); i++) {
                String string = jSONArray.getString(i);
                AppUtils.requireParam(string, "order");
                if (StringsKt.startsWith(string, "admob-b-", false, 2)) {
                    // Removes the prefix to get the ad id, for example "admob-b-123" gives "123".
                    // replace removes every occurrence of the prefix, not just the leading one.
                    String adId = StringsKt.replace(string, "admob-b-", "", false, 4);
                    // A string made of the prefix alone, such as "admob-b-", yields an empty id
                    // and adds no entry.
                    if (!TextUtils.isEmpty(adId)) {
                        AdBundleBuilder builder = new AdBundleBuilder(adId);
                        ((Bundle) builder.bundle).putString("adh_id", adId);
                        ((Bundle) builder.bundle).putString("ads_id", adId);
                        // Only the presence of childConfig is checked; when it is non-null,
                        // ad_for_child is written as false and nothing else is read from it.
                        if (childConfig != null) {
                            ((Bundle) builder.bundle).putBoolean("ad_for_child", false);
                        }
                        if (initOptions != null) {
                            ((Bundle) builder.bundle).putBoolean("skip_init", initOptions.skipInit);
                        }
                        entries.add(new AdInfo(AdEventReporter.BANNER, string, builder));
                    }
                } else if (StringsKt.startsWith(string, "admob-i-", false, 2)) {
                    String adId = StringsKt.replace(string, "admob-i-", "", false, 4);
                    if (!TextUtils.isEmpty(adId)) {
                        AdBundleBuilder builder = new AdBundleBuilder(adId);
                        ((Bundle) builder.bundle).putString("adh_id", adId);
                        ((Bundle) builder.bundle).putString("ads_id", adId);

                        // Only the interstitial branch writes ad_position_key; it takes the value
                        // from adPosition.c.
                        if (adPosition != null) {
                            ((Bundle) builder.bundle).putString("ad_position_key", adPosition.c);
                        }
                        if (initOptions != null) {
                            ((Bundle) builder.bundle).putBoolean("skip_init", initOptions.skipInit);
                        }
                        if (childConfig != null) {
                            ((Bundle) builder.bundle).putBoolean("ad_for_child", false);
                        }
                        entries.add(new AdInfo(AdEventReporter.INTERSTITIAL, string, builder));
                    }
                } else if (StringsKt.startsWith(string, "admob-v-", false, 2)) {
                    String adId = StringsKt.replace(string, "admob-v-", "", false, 4);
                    if (!TextUtils.isEmpty(adId)) {
                        AdBundleBuilder builder = new AdBundleBuilder(adId);
                        ((Bundle) builder.bundle).putString("adh_id", adId);
                        ((Bundle) builder.bundle).putString("ads_id", adId);
                        if (childConfig != null) {
                            ((Bundle) builder.bundle).putBoolean("ad_for_child", false);
                        }
                        if (initOptions != null) {
                            ((Bundle) builder.bundle).putBoolean("skip_init", initOptions.skipInit);
                        }
                        entries.add(new AdInfo(AdEventReporter.REWARDED, string, builder));
                    }
                } else if (StringsKt.startsWith(string, "admob-o-", false, 2)) {
                    String adId = StringsKt.replace(string, "admob-o-", "", false, 4);
                    if (!TextUtils.isEmpty(adId)) {
                        AdBundleBuilder builder = new AdBundleBuilder(adId);
                        ((Bundle) builder.bundle).putString("adh_id", adId);
                        ((Bundle) builder.bundle).putString("ads_id", adId);
                        if (initOptions != null) {
                            ((Bundle) builder.bundle).putBoolean("skip_init", initOptions.skipInit);
                        }
                        if (childConfig != null) {
                            ((Bundle) builder.bundle).putBoolean("ad_for_child", false);
                        }
                        entries.add(new AdInfo(AdEventReporter.APP_OPEN, string, builder));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like collectAdmobEntries for native formats: "admob-n-" gives NATIVE and "admob-nb-"
     * gives NATIVE_BANNER. The two prefixes cannot both match one string, because "admob-nb-" has
     * 'b' where "admob-n-" has its final '-'. Layout ids of 0 and cover widths of 0 or less are
     * left out of the bundle.
     */
    public void collectNativeEntries(Context context, ArrayList entries, String orderJson, int layoutId, LayoutOptions Operator, AdTargeting initOptions, ShapeBuilder childConfig, int rootLayoutId) {
        try {
            JSONArray jSONArray = new JSONArray(orderJson);
            for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                String string = jSONArray.getString(i3);
                AppUtils.requireParam(string, "order");
                if (StringsKt.startsWith(string, "admob-n-", false, 2)) {
                    String adId = StringsKt.replace(string, "admob-n-", "", false, 4);
                    if (!TextUtils.isEmpty(adId)) {
                        AdBundleBuilder builder = new AdBundleBuilder(adId);
                        ((Bundle) builder.bundle).putString("adh_id", adId);
                        ((Bundle) builder.bundle).putString("ads_id", adId);
                        if (layoutId != 0) {
                            ((Bundle) builder.bundle).putInt("layout_id", layoutId);
                        }
                        if (Operator != null) {
                            // cover_width is written only when it is strictly positive, so a width
                            // of 0.0 means the key is left out.
                            float f = Operator.coverWidth;
                            if (f > 0.0f) {
                                ((Bundle) builder.bundle).putFloat("cover_width", f);
                            }
                        }
                        if (initOptions != null) {
                            ((Bundle) builder.bundle).putBoolean("skip_init", initOptions.skipInit);
                        }
                        if (childConfig != null) {
                            ((Bundle) builder.bundle).putBoolean("ad_for_child", false);
                        }
                        entries.add(new AdInfo(AdEventReporter.NATIVE, string, builder));
                    }
                } else if (StringsKt.startsWith(string, "admob-nb-", false, 2)) {
                    String adId = StringsKt.replace(string, "admob-nb-", "", false, 4);
                    if (!TextUtils.isEmpty(adId)) {
                        AdBundleBuilder builder = new AdBundleBuilder(adId);
                        if (layoutId != 0) {
                            ((Bundle) builder.bundle).putInt("layout_id", layoutId);
                        }
                        // root_layout_id is written only for NATIVE_BANNER entries; NATIVE entries
                        // carry layout_id alone.
                        if (rootLayoutId != 0) {
                            ((Bundle) builder.bundle).putInt("root_layout_id", rootLayoutId);
                        }
                        ((Bundle) builder.bundle).putString("adh_id", adId);
                        ((Bundle) builder.bundle).putString("ads_id", adId);
                        if (childConfig != null) {
                            ((Bundle) builder.bundle).putBoolean("ad_for_child", false);
                        }
                        if (initOptions != null) {
                            ((Bundle) builder.bundle).putBoolean("skip_init", initOptions.skipInit);
                        }
                        entries.add(new AdInfo(AdEventReporter.NATIVE_BANNER, string, builder));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the throwable in Result.Failure, the boxed form that resumeWith accepts as a failed
     * result. throwOnFailure unwraps it again.
     */
    public static final Object toFailureResult(Throwable th) {
        AppUtils.requireArgument(th, "exception");
        return new Result.Failure(th);
    }

    /**
     * Maps a shape name to an integer code by exact, case-sensitive comparison. The codes are not
     * contiguous, and any name not listed gives 0. A null name throws NullPointerException,
     * because a switch on a String dereferences it.
     */
    public static int shapeTypeFromName(String shapeName) {
        switch (shapeName) {
            case "line":
                return 20;
            // rect is the only name that also has a capitalised spelling, and both spellings give
            // 1.
            case "rect":
            case "Rect":
                return 1;
            case "roundRect":
                return 2;
            case "ellipse":
                return 3;
            case "diamond":
                return 4;
            case "triangle":
                return 5;
            case "rtTriangle":
                return 6;
            case "parallelogram":
                return 7;
            case "trapezoid":
                return 8;
            case "hexagon":
                return 9;
            case "octagon":
                return 10;
            case "plus":
                return 11;
            case "rightArrow":
                return 13;
            case "homePlate":
                return 15;
            case "cube":
                return 16;
            case "star8":
                return 58;
            case "star16":
                return 59;
            case "star32":
                return 60;
            case "wedgeRectCallout":
                return 61;
            case "wedgeRoundRectCallout":
                return 62;
            case "wedgeEllipseCallout":
                return 63;
            case "wave":
                return 64;
            case "foldedCorner":
                return 65;
            case "leftArrow":
                return 66;
            case "downArrow":
                return 67;
            case "upArrow":
                return 68;
            case "leftRightArrow":
                return 69;
            case "upDownArrow":
                return 70;
            case "irregularSeal1":
                return 71;
            case "irregularSeal2":
                return 72;
            case "lightningBolt":
                return 73;
            case "heart":
                return 74;
            case "quadArrow":
                return 76;
            case "leftArrowCallout":
                return 77;
            case "rightArrowCallout":
                return 78;
            case "upArrowCallout":
                return 79;
            case "downArrowCallout":
                return 80;
            case "leftRightArrowCallout":
                return 81;
            case "quadArrowCallout":
                return 83;
            case "bevel":
                return 84;
            case "leftBracket":
                return 85;
            case "rightBracket":
                return 86;
            case "leftBrace":
                return 87;
            case "rightBrace":
                return 88;
            case "leftUpArrow":
                return 89;
            case "bentUpArrow":
                return 90;
            case "bentArrow":
                return 91;
            case "star24":
                return 92;
            case "stripedRightArrow":
                return 93;
            case "notchedRightArrow":
                return 94;
            case "blockArc":
                return 95;
            case "smileyFace":
                return 96;
            case "verticalScroll":
                return 97;
            case "horizontalScroll":
                return 98;
            case "circularArrow":
                return 99;
            case "uturnArrow":
                return 101;
            case "curvedRightArrow":
                return 102;
            case "curvedLeftArrow":
                return 103;
            case "curvedUpArrow":
                return 104;
            case "curvedDownArrow":
                return 105;
            case "cloudCallout":
                return 106;
            case "ellipseRibbon":
                return 107;
            case "ellipseRibbon2":
                return 108;
            case "flowChartProcess":
                return 109;
            case "flowChartDecision":
                return 110;
            case "flowChartInputOutput":
                return 111;
            case "flowChartPredefinedProcess":
                return 112;
            case "flowChartInternalStorage":
                return 113;
            case "flowChartDocument":
                return 114;
            case "flowChartMultidocument":
                return 115;
            case "flowChartTerminator":
                return 116;
            case "flowChartPreparation":
                return 117;
            case "flowChartManualInput":
                return 118;
            case "flowChartManualOperation":
                return 119;
            case "flowChartConnector":
                return 120;
            case "flowChartPunchedCard":
                return 121;
            case "flowChartPunchedTape":
                return 122;
            case "flowChartSummingJunction":
                return 123;
            case "flowChartOr":
                return 124;
            case "flowChartCollate":
                return 125;
            case "flowChartSort":
                return 126;
            case "flowChartExtract":
                return 127;
            case "flowChartMerge":
                return 128;
            case "flowChartOnlineStorage":
                return 130;
            case "flowChartMagneticTape":
                return 131;
            case "flowChartMagneticDisk":
                return 132;
            case "flowChartMagneticDrum":
                return 133;
            case "flowChartDisplay":
                return 134;
            case "flowChartDelay":
                return 135;
            case "flowChartAlternateProcess":
                return 176;
            case "flowChartOffpageConnector":
                return 177;
            case "callout1":
                return 178;
            case "accentCallout1":
                return 179;
            case "borderCallout1":
                return 180;
            case "accentBorderCallout1":
                return 181;
            case "leftRightUpArrow":
                return 182;
            case "sun":
                return 183;
            case "moon":
                return 184;
            case "bracketPair":
                return 185;
            case "bracePair":
                return 186;
            case "star4":
                return 187;
            case "doubleWave":
                return 188;
            case "actionButtonBlank":
                return 189;
            case "actionButtonHome":
                return 190;
            case "actionButtonHelp":
                return 191;
            case "actionButtonInformation":
                return 192;
            case "actionButtonForwardNext":
                return 193;
            case "actionButtonBackPrevious":
                return 194;
            case "actionButtonEnd":
                return 195;
            case "actionButtonBeginning":
                return 196;
            case "actionButtonReturn":
                return 197;
            case "actionButtonDocument":
                return 198;
            case "actionButtonSound":
                return 199;
            case "actionButtonMovie":
                return 200;
            case "round1Rect":
                return 210;
            case "round2SameRect":
                return 211;
            case "round2DiagRect":
                return 212;
            case "snip1Rect":
                return 213;
            case "snip2SameRect":
                return 214;
            case "snip2DiagRect":
                return 215;
            case "snipRoundRect":
                return 216;
            case "heptagon":
                return 217;
            case "decagon":
                return 218;
            case "dodecagon":
                return 219;
            case "pie":
                return 220;
            case "chord":
                return 221;
            case "teardrop":
                return 222;
            case "frame":
                return 223;
            case "halfFrame":
                return 224;
            case "corner":
                return 225;
            case "diagStripe":
                return 226;
            case "mathPlus":
                return 227;
            case "mathMinus":
                return 228;
            case "mathMultiply":
                return 229;
            case "mathDivide":
                return 230;
            case "mathEqual":
                return 231;
            case "mathNotEqual":
                return 232;
            case "cloud":
                return 234;
            case "star5":
                return 235;
            case "star6":
                return 236;
            case "star7":
                return 237;
            case "star10":
                return 238;
            case "star12":
                return 239;
            case "funnel":
                return 240;
            case "gear6":
                return 241;
            case "gear9":
                return 242;
            case "leftCircularArrow":
                return 243;
            case "leftRightRibbon":
                return 244;
            case "pieWedge":
                return 245;
            case "swooshArrow":
                return 246;
            case "pentagon":
                return 56;
            case "noSmoking":
                return 57;
            case "straightConnector1":
                return 32;
            case "bentConnector2":
                return 33;
            case "bentConnector3":
                return 34;
            case "curvedConnector2":
                return 37;
            case "curvedConnector3":
                return 38;
            case "curvedConnector4":
                return 39;
            case "curvedConnector5":
                return 40;
            case "callout2":
                return 41;
            case "callout3":
                return 42;
            case "accentCallout2":
                return 44;
            case "accentCallout3":
                return 45;
            case "borderCallout2":
                return 47;
            case "borderCallout3":
                return 48;
            case "accentBorderCallout2":
                return 50;
            case "accentBorderCallout3":
                return 51;
            case "ribbon":
                return 53;
            case "ribbon2":
                return 54;
            case "chevron":
                return 55;
            case "plaque":
                return 21;
            case "can":
                return 22;
            case "donut":
                return 23;
            case "arc":
                return 19;
            // 0 doubles as the result for any unrecognised name, so callers cannot tell it apart
            // from a name that maps to 0.
            default:
                return 0;
        }
    }

    /**
     * Returns null for every pair of arguments; neither argument is read.
     */
    @Override
    public String getNullString(String str, String str2) {
        return null;
    }

    /**
     * Rebuilds list so it holds, in orderJson order, the entry picked for each recognised code:
     * "a-b-*" picks BANNER with variant h, m or r, "a-n-*" picks NATIVE_BANNER, "f-b-*" picks
     * FLOW_BANNER, "f-n-*" picks FLOW_NATIVE, and "s" picks BANNER_SLOT with variant "n". Prefixed
     * "admob-nb-" and "admob-b-" strings are passed whole as the variant. Example:
     * ["f-b-h","a-b-m"] gives [flow banner h, banner m]. Codes without a match are dropped.
     */
    public static ArrayList parseBannerSlots(String orderJson, ArrayList list) {
        // A null or empty orderJson returns list untouched instead of clearing it.
        if (orderJson != null) {
            if (!orderJson.equals("")) {
                try {
                    JSONArray jSONArray = new JSONArray(orderJson);
                    ArrayList matched = new ArrayList();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        AdInfo entry = null;
                        String string = jSONArray.getString(i);
                        if (string.equals("a-b-h")) {
                            // Every lookup searches the original list, which is not changed until
                            // the loop ends, so a code repeated in the array adds the same entry
                            // twice.
                            entry = findMatchingSlot(AdEventReporter.BANNER, "h", list);
                        } else if (string.equals("a-b-m")) {
                            entry = findMatchingSlot(AdEventReporter.BANNER, "m", list);
                        } else if (string.equals("a-b-r")) {
                            entry = findMatchingSlot(AdEventReporter.BANNER, "r", list);
                        } else if (string.equals("a-n-h")) {
                            entry = findMatchingSlot(AdEventReporter.NATIVE_BANNER, "h", list);
                        } else if (string.equals("a-n-m")) {
                            entry = findMatchingSlot(AdEventReporter.NATIVE_BANNER, "m", list);
                        } else if (string.equals("a-n-r")) {
                            entry = findMatchingSlot(AdEventReporter.NATIVE_BANNER, "r", list);
                        } else if (string.equals("f-b-h")) {
                            entry = findMatchingSlot(FlowAdType.FLOW_BANNER, "h", list);
                        } else if (string.equals("f-b-r")) {
                            entry = findMatchingSlot(FlowAdType.FLOW_BANNER, "r", list);
                        } else if (string.equals("f-n-h")) {
                            entry = findMatchingSlot(FlowAdType.FLOW_NATIVE, "h", list);
                        } else if (string.equals("f-n-r")) {
                            entry = findMatchingSlot(FlowAdType.FLOW_NATIVE, "r", list);
                        } else if (string.startsWith("admob-nb-")) {
                            entry = findMatchingSlot(AdEventReporter.NATIVE_BANNER, string, list);
                        } else if (string.startsWith("admob-b-")) {
                            entry = findMatchingSlot(AdEventReporter.BANNER, string, list);
                        } else if (string.equals("s")) {
                            entry = findMatchingSlot(SlotKind.BANNER_SLOT, "n", list);
                        }
                        if (entry != null) {
                            matched.add(entry);
                        }
                    }
                    // Clearing happens only after the whole array has been read, so a parse error
                    // thrown earlier leaves list as it was.
                    list.clear();
                    list.addAll(matched);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Same rebuild as parseBannerSlots for interstitials: "a-i-*" picks INTERSTITIAL, "f-i-*"
     * picks FLOW_INTERSTITIAL, and "admob-i-" strings are passed whole as the variant. There is no
     * "s" code and no "m" variant for the flow type.
     */
    public static ArrayList parseInterstitialSlots(String orderJson, ArrayList list) {
        if (orderJson != null) {
            if (!orderJson.equals("")) {
                try {
                    JSONArray jSONArray = new JSONArray(orderJson);
                    ArrayList matched = new ArrayList();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        AdInfo entry = null;
                        String string = jSONArray.getString(i);
                        if (string.equals("a-i-h")) {
                            entry = findMatchingSlot(AdEventReporter.INTERSTITIAL, "h", list);
                        } else if (string.equals("a-i-m")) {
                            entry = findMatchingSlot(AdEventReporter.INTERSTITIAL, "m", list);
                        } else if (string.equals("a-i-r")) {
                            entry = findMatchingSlot(AdEventReporter.INTERSTITIAL, "r", list);
                        } else if (string.equals("f-i-h")) {
                            entry = findMatchingSlot(FlowAdType.FLOW_INTERSTITIAL, "h", list);
                        } else if (string.equals("f-i-r")) {
                            entry = findMatchingSlot(FlowAdType.FLOW_INTERSTITIAL, "r", list);
                        } else if (string.startsWith("admob-i-")) {
                            entry = findMatchingSlot(AdEventReporter.INTERSTITIAL, string, list);
                        }
                        if (entry != null) {
                            matched.add(entry);
                        }
                    }
                    list.clear();
                    list.addAll(matched);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Same rebuild for native slots: "a-n-*" picks NATIVE, "f-n-*" picks FLOW_NATIVE_2, "admob-n-"
     * strings are passed as the variant, and "s" picks NATIVE_SLOT with "n". The same "a-n-h" code
     * picks NATIVE_BANNER in parseBannerSlots, so the meaning of a code depends on which parse
     * method reads it.
     */
    public static ArrayList parseNativeSlots(String orderJson, ArrayList list) {
        if (orderJson != null) {
            if (!orderJson.equals("")) {
                try {
                    JSONArray jSONArray = new JSONArray(orderJson);
                    ArrayList matched = new ArrayList();
                    for (int i = 0; i < jSONArray.length(); i++) {
                        AdInfo entry = null;
                        String string = jSONArray.getString(i);
                        if (string.equals("a-n-h")) {
                            entry = findMatchingSlot(AdEventReporter.NATIVE, "h", list);
                        } else if (string.equals("a-n-m")) {
                            entry = findMatchingSlot(AdEventReporter.NATIVE, "m", list);
                        } else if (string.equals("a-n-r")) {
                            entry = findMatchingSlot(AdEventReporter.NATIVE, "r", list);
                        } else if (string.equals("f-n-h")) {
                            entry = findMatchingSlot(FlowAdType.FLOW_NATIVE_2, "h", list);
                        } else if (string.equals("f-n-r")) {
                            entry = findMatchingSlot(FlowAdType.FLOW_NATIVE_2, "r", list);
                        } else if (string.startsWith("admob-n-")) {
                            entry = findMatchingSlot(AdEventReporter.NATIVE, string, list);
                        } else if (string.equals("s")) {
                            entry = findMatchingSlot(SlotKind.NATIVE_SLOT, "n", list);
                        }
                        if (entry != null) {
                            matched.add(entry);
                        }
                    }
                    list.clear();
                    list.addAll(matched);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Same rebuild, but every recognised code picks an APP_OPEN entry: "a-s-h", "a-s-m" and
     * "a-s-r" use their letter as the variant, and "admob-o-" strings are passed whole. linkedList
     * and arrayList name the same list.
     */
    public static ArrayList parseRewardedSlots(String orderJson, ArrayList list) {
        if (orderJson != null) {
            if (!orderJson.equals("")) {
                try {
                    JSONArray jSONArray = new JSONArray(orderJson);
                    ArrayList linkedList = new ArrayList();
                    ArrayList arrayList = linkedList;

                    for (int i = 0; i < jSONArray.length(); i++) {
                        AdInfo entry = null;
                        String string = jSONArray.getString(i);
                        if (string.equals("a-s-h")) {
                            entry = findMatchingSlot(AdEventReporter.APP_OPEN, "h", list);
                        } else if (string.equals("a-s-m")) {
                            entry = findMatchingSlot(AdEventReporter.APP_OPEN, "m", list);
                        } else if (string.equals("a-s-r")) {
                            entry = findMatchingSlot(AdEventReporter.APP_OPEN, "r", list);
                        } else if (string.startsWith("admob-o-")) {
                            entry = findMatchingSlot(AdEventReporter.APP_OPEN, string, list);
                        }

                        if (entry != null) {
                            arrayList.add(entry);
                        }
                    }
                    list.clear();
                    list.addAll(arrayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Forwards only resumable and obj to dispatchResume, with null as the callback.
     */
    public static void dispatchResumeDefault(Continuation resumable, Object obj, Function1 booleanCallback, int mask) {
        dispatchResume(resumable, obj, null);
    }

    /**
     * Remainder that is never negative when i2 is positive: -7 mod 3 gives -1 from %, and adding 3
     * turns it into 2. An i2 of 0 throws ArithmeticException.
     */
    public static final int floorMod(int i, int i2) {
        int i3 = i % i2;
        return i3 >= 0 ? i3 : i3 + i2;
    }

    /**
     * Any other value, including a successful result, passes through silently. A Failure rethrows
     * its stored exception unchanged, checked exceptions included.
     */
    public static final void throwOnFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) obj).exception);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without being declared. The method
        // never returns normally, so callers can write throw in front of the call to satisfy flow
        // analysis.
        throw (T) thrown;
    }

    public AdSlotParser() {
    }

    /**
     * Bit 8 of mask clears initOptions and bit 16 clears childConfig; mask 24 clears both.
     * adPosition is always replaced by null, so no ad_position_key is ever written on this path.
     */
    public static void collectAdmobEntriesDefaults(AdSlotParser adSlotParser, Context context, ArrayList entries, String orderJson, AdTargeting initOptions, ShapeBuilder childConfig, s80 adPosition, int mask) {
        if ((mask & 8) != 0) {
            initOptions = null;
        }
        if ((mask & 16) != 0) {
            childConfig = null;
        }
        adSlotParser.collectAdmobEntries(context, entries, orderJson, initOptions, childConfig, null);
    }

    /**
     * The minimum is tested first, so when min is greater than max, a value below min returns min:
     * clamping 5 to [10, 3] gives 10. A NaN fails both comparisons and is returned as is.
     */
    public static float clampFloat(float floatValue, float minimumValue, float maximumValue) {
        if (floatValue < minimumValue) return minimumValue;
        if (floatValue > maximumValue) return maximumValue;
        return floatValue;
    }

    public static int clampInt(int intValue, int minimumValue, int maximumValue) {
        if (intValue < minimumValue) return minimumValue;
        if (intValue > maximumValue) return maximumValue;
        return intValue;
    }

    /**
     * Configures the given behaviour: the dragged view starts fading at 0.1 of its width and is
     * fully faded at 0.6. Direction 0 is the library's start-to-end swipe. The new instance stores
     * nothing from the behaviour.
     */
    public AdSlotParser(SwipeDismissBehavior swipeDismissBehavior) {
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(0);
    }

    /**
     * Distinct sentinel objects; their names only label them in toString output.
     */
    public static final Symbol removedTaskToken;
    public static final Symbol closedEmptyToken;
    public static final Symbol undefinedToken;
    public static final Symbol reusableClaimedToken;
    public static final AdSlotParser thirdInstance;

    static {
        removedTaskToken = new Symbol("REMOVED_TASK");
        closedEmptyToken = new Symbol("CLOSED_EMPTY");
        undefinedToken = new Symbol("UNDEFINED");
        reusableClaimedToken = new Symbol("REUSABLE_CLAIMED");
        thirdInstance = new AdSlotParser();
    }

    /**
     * Reads a long flag from the measurement library, narrows it to int by a cast that keeps only
     * the low 32 bits (4294967297L becomes 1), and returns it boxed as an Integer.
     */
    @Override
    public Object getValue() {
        MeasurementConfig flags = MeasurementHolder.config;
        long flagValue = com.google.android.gms.internal.measurement.s_2.d.zza().D();
        int value = (int) flagValue;
        return value;
    }

}
