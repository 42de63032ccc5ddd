// Stand-in for a page of the office engine's layout tree (a renderer that is not rebuilt): the layout
// node of type 4, numbered from 1.
package pagelayout;

import layout.LayoutNode;

public class PageNode extends LayoutNode {
    public final int pageNumber;

    public PageNode(int pageNumber) {
        super(4);
        this.pageNumber = pageNumber;
    }
}
