/*
 * Holds a file type key (default "all_file"), a display title and a count; setTitle passes the
 * title through AppUtils.checkParamNotNull before storing it.
 */
package moremenu;

import app.util2.AppUtils;

public final class FileTypeItem {
    public String type = "all_file";
    public String title = "";
    public int count;

    public final void setTitle(String str) {
        AppUtils.checkParamNotNull(str, "<set-?>");
        this.title = str;
    }
}
