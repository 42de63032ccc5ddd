// Stand-in for the policy screen of industries.deepthought.core: shows the title and the URL it is given
// (extras "title", "url", "color", "dark") without loading the page.
package industries.deepthought.core.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean dark = getIntent().getBooleanExtra("dark", false);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("title"));
        title.setTextSize(20);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(getIntent().getIntExtra("color", Color.DKGRAY));
        title.setPadding(padding, padding, padding, padding);
        layout.addView(title);
        TextView url = new TextView(this);
        url.setText(getIntent().getStringExtra("url"));
        url.setTextColor(dark ? Color.WHITE : Color.BLACK);
        url.setPadding(padding, padding, padding, padding);
        layout.addView(url);
        setContentView(layout);
    }
}
