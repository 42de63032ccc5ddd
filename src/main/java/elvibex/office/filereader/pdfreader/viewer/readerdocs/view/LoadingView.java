/*
 * Builds a horizontal, rounded pill that holds an inflated loading layout. The constructor
 * inflates the layout into this view and sets the orientation, background and padding. It then
 * looks up the page-number text views. Only the inflated root is kept, in content.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.view;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LoadingView extends LinearLayout {
    public View content;

    public LoadingView(Context context) {
        super(context);
        // 初始化视图
        this.content = LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true);
        this.setOrientation(HORIZONTAL);
        // 设置样式
        this.setBackgroundResource(R.drawable.shape_bg_page_num);

        // 设置 padding
        this.setPadding((int) (context.getResources().getDisplayMetrics().density * 12.0F + 0.5),
                (int) (context.getResources().getDisplayMetrics().density * 5.0F + 0.5),
                (int) (context.getResources().getDisplayMetrics().density * 12.0F + 0.5),
                (int) (context.getResources().getDisplayMetrics().density * 5.0F + 0.5));

        // Page number views are looked up but not kept
        View content = this.content;
        if (content != null) {
            TextView pageNumView = content.findViewById(R.id.tv_page_num);
        }
        View sumContent = this.content;
        if (sumContent != null) {
            TextView sumPageView = sumContent.findViewById(R.id.tv_sum_page);
        }
    }
}
