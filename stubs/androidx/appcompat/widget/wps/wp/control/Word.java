// Stand-in for the office engine's Word view (a renderer that is not rebuilt): a view over a laid-out
// document (a tree of layout nodes whose pages are PageNodes) that answers where an offset lies, which
// page is shown and what is visible, and turns pages and scrolls when asked.
package androidx.appcompat.widget.wps.wp.control;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.wps.java.awt.Rectangle;
import androidx.appcompat.widget.wps.system.beans.pagelist.APageListView;

import layout.LayoutNode;

public class Word extends View {
    /** The laid-out document, null until one is laid out. */
    public Root r;
    /** 2 shows the document page by page; any other type shows it as one long sheet. */
    private final int rootType;
    private final PrintWord printWord;
    private int currentPageNumber = 1;
    private float zoom = 1.0f;

    public Word(Context context, int rootType) {
        super(context);
        this.rootType = rootType;
        this.printWord = new PrintWord(new APageListView(context));
    }

    public int getCurrentRootType() {
        return rootType;
    }

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    /** Shows the page at pageIndex (0-based). */
    public void f(int pageIndex, int unused) {
        currentPageNumber = pageIndex + 1;
        postInvalidate();
    }

    /** Puts the document position of offset into rect; leaves rect as it is when nothing holds offset. */
    public Rectangle a(long offset, Rectangle rect, boolean unused) {
        LayoutNode node = r != null ? r.tree.nodeAt(offset) : null;
        if (node != null) {
            rect.setBounds(node.x, node.y, node.width, node.height);
        }
        return rect;
    }

    public PrintWord getPrintWord() {
        return printWord;
    }

    public Rectangle getVisibleRect() {
        return new Rectangle(getScrollX(), getScrollY(), getWidth(), getHeight());
    }

    public float getZoom() {
        return zoom;
    }

    public int getWordWidth() {
        return r != null ? r.tree.width : 0;
    }

    public int getWordHeight() {
        return r != null ? r.tree.height : 0;
    }

    public Control getControl() {
        return (action, arg) -> postInvalidate();
    }

    /** The laid-out document: the node that holds all others. */
    public static final class Root {
        public final LayoutNode tree;

        public Root(LayoutNode tree) {
            this.tree = tree;
        }
    }

    /** The page-by-page view of the document. */
    public static final class PrintWord {
        private final APageListView listView;

        PrintWord(APageListView listView) {
            this.listView = listView;
        }

        public APageListView getListView() {
            return listView;
        }

        /** Redraws a page. */
        public void f(View pageView, Object unused) {
            if (pageView != null) {
                pageView.postInvalidate();
            }
        }
    }

    /** Takes the actions (by number) that the document's views send. */
    public interface Control {
        void f(int action, Object arg);
    }
}
