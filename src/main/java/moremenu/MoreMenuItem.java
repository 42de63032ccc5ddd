/*
 * Holds a menu action type key, which defaults to "more_share", and its display label.
 */
package moremenu;

public final class MoreMenuItem {
    public String type = "more_share";
    public String label = "";

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
