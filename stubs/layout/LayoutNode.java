// Stand-in for a node of the office engine's layout tree (a renderer that is not rebuilt): a laid-out
// stretch of the document, from start to end offset, at a position, with its first child and its next
// sibling.
package layout;

public class LayoutNode {
    public final int type;
    public long start;
    public long end;
    public int x;
    public int y;
    public int width;
    public int height;
    public LayoutNode child;
    public LayoutNode next;

    public LayoutNode(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public LayoutNode getNext() {
        return next;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** The deepest node below this one whose range holds offset, or null. */
    public LayoutNode nodeAt(long offset) {
        for (LayoutNode node = child; node != null; node = node.next) {
            if (offset >= node.start && offset < node.end) {
                LayoutNode inner = node.nodeAt(offset);
                return inner != null ? inner : node;
            }
        }
        return null;
    }
}
