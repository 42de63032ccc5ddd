/*
 * Builds lists of MoreMenuItem entries with localized labels and maps each item's type key to a
 * drawable icon. Both builders clear and refill the one static items list and return it. A list
 * returned earlier therefore changes when either builder runs again, so a caller that needs a
 * stable copy must copy it. The type keys set by the builders are the keys that iconFor matches.
 */
package moremenu;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;

import java.util.ArrayList;

public final class MoreMenus {
    public static final MoreMenus INSTANCE = null;
    /**
     * Shared by both builders; every call clears it, so each returned list is this same object.
     */
    public static ArrayList<MoreMenuItem> items = new ArrayList<>();

    /**
     * Items come in this order: rename, bookmarks if showBookmarks, pages if showPage, delete,
     * then print if showPrint. For example, showPage true with the other two flags false gives
     * rename, pages, delete.
     */
    public static final ArrayList<MoreMenuItem> buildFullMenu(Context context, boolean showPage, boolean showPrint, boolean showBookmarks) {
        AppUtils.checkParamNotNull(context, "context");
        items.clear();
        MoreMenuItem moreMenuItem = new MoreMenuItem();
        moreMenuItem.type = "more_rename";
        String string = context.getString(R.string.rename);
        AppUtils.checkValueNotNull(string, "context.getString(R.string.rename)");
        moreMenuItem.label = string;
        items.add(moreMenuItem);
        if (showBookmarks) {
            MoreMenuItem moreMenuItem2 = new MoreMenuItem();
            moreMenuItem2.type = "more_bookmarks";
            String string2 = context.getString(R.string.all_reader2_bookmark_verb);
            AppUtils.checkValueNotNull(string2, "context.getString(R.stri\u2026ll_reader2_bookmark_verb)");
            moreMenuItem2.label = string2;
            items.add(moreMenuItem2);
        }
        if (showPage) {
            MoreMenuItem moreMenuItem3 = new MoreMenuItem();
            moreMenuItem3.type = "more_page";
            String string3 = context.getString(R.string.preview_pages);
            AppUtils.checkValueNotNull(string3, "context.getString(R.string.preview_pages)");
            moreMenuItem3.label = string3;
            items.add(moreMenuItem3);
        }
        MoreMenuItem moreMenuItem4 = new MoreMenuItem();
        moreMenuItem4.type = "more_delete";
        String string4 = context.getString(R.string.delete);
        AppUtils.checkValueNotNull(string4, "context.getString(R.string.delete)");
        moreMenuItem4.label = string4;
        items.add(moreMenuItem4);
        if (showPrint) {
            MoreMenuItem moreMenuItem5 = new MoreMenuItem();
            moreMenuItem5.type = "more_printer";
            String string5 = context.getString(R.string.print);
            AppUtils.checkValueNotNull(string5, "context.getString(R.string.print)");
            moreMenuItem5.label = string5;
            items.add(moreMenuItem5);
            return items;
        }
        return items;
    }

    /**
     * Items come in this order: share, rename, move-out unless fileType is 1, then delete. So
     * fileType 1 yields three items and any other value yields four.
     */
    public static final ArrayList<MoreMenuItem> buildMenu(Context context, int fileType) {
        items.clear();
        MoreMenuItem moreMenuItem = new MoreMenuItem();
        moreMenuItem.type = "more_share";
        String string = context.getString(R.string.share);
        AppUtils.checkValueNotNull(string, "context.getString(R.string.share)");
        moreMenuItem.label = string;
        items.add(moreMenuItem);
        MoreMenuItem moreMenuItem2 = new MoreMenuItem();
        moreMenuItem2.type = "more_rename";
        String string2 = context.getString(R.string.rename);
        AppUtils.checkValueNotNull(string2, "context.getString(R.string.rename)");
        moreMenuItem2.label = string2;
        items.add(moreMenuItem2);
        if (fileType != 1) {
            MoreMenuItem moreMenuItem3 = new MoreMenuItem();
            moreMenuItem3.type = "more_remove";
            String string3 = context.getString(R.string.all_reader2_move_out);
            AppUtils.checkValueNotNull(string3, "context.getString(R.string.all_reader2_move_out)");
            moreMenuItem3.label = string3;
            items.add(moreMenuItem3);
        }
        MoreMenuItem moreMenuItem4 = new MoreMenuItem();
        moreMenuItem4.type = "more_delete";
        String string4 = context.getString(R.string.delete);
        AppUtils.checkValueNotNull(string4, "context.getString(R.string.delete)");
        moreMenuItem4.label = string4;
        items.add(moreMenuItem4);
        return items;
    }

    /**
     * Returns the icon for an item's type key; "more_share" and any key not listed both end at
     * ic_share.
     */
    public static final int iconFor(MoreMenuItem item) {
        String type = item.type;
        int defaultIcon = R.drawable.ic_share;
        // Each case is picked by the String hash code, and its equals call confirms the match
        // because different strings can share a hash.
        switch (type.hashCode()) {
            case -1756461776:
                if (type.equals("more_printer")) {
                    return R.drawable.ic_printer;
                }
                break;
            case -1520513579:
                if (type.equals("more_delete")) {
                    return R.drawable.ic_delete;
                }
                break;
            case -1119666002:
                if (type.equals("more_remove")) {
                    return R.drawable.ic_remove;
                }
                break;
            case -1119649944:
                if (type.equals("more_rename")) {
                    return R.drawable.ic_rename;
                }
                break;
            case -498937453:
                if (type.equals("more_bookmarks")) {
                    return R.drawable.ic_bookmarks;
                }
                break;
            case 136417690:
                if (type.equals("more_unbookmarks")) {
                    return R.drawable.ic_unbookmarks;
                }
                break;
            case 380525173:
                 // The result is not used, so this case falls out of the switch to the default
                 // share icon.
                 type.equals("more_share");
                break;
            case 1813294393:
                if (type.equals("more_page")) {
                    return R.drawable.ic_page;
                }
                break;
        }
        return defaultIcon;
    }
}
