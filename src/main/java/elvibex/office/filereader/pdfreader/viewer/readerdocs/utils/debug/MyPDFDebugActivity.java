/*
 * A debug screen that shows four on/off switches and a row of buttons leading to other debug
 * tools. initViews copies the current values into the check boxes: three come from the
 * DebugSettings singleton and one from the reading preferences. setupListeners then hooks each
 * check box and button to a handler that receives this activity and a small number. The check
 * boxes have to be filled before their listeners are attached, because CheckBox.setChecked fires
 * an attached OnCheckedChangeListener whenever the state changes.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugAdActivity;

import android.content.Intent;
import android.widget.CheckBox;

import app.config.BaseActivity;
import app.debug.DebugSettings;
import app.dialog2.ClickActionListener;
import listeners.DebugAdsCheckedListener;
import listeners.DebugConsentCheckedListener;
import listeners.DebugStartClickListener;
import listeners.DebugSwitchListener;
import listeners.DebugUastCheckedListener;
import listeners.FeedbackClickListener;
import listeners.ToolbarClickListener;
import reading.ReadingPrefs;

/**
 * The debug entry: the debug switches, and the ad, test-dialog, crash and language screens.
 */
public final class MyPDFDebugActivity extends BaseActivity {
    public static final int ZERO = 0;
    public static int state;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initViews() {
        // The settings are read only here, so a change made elsewhere while this screen is open
        // does not show until initViews runs again.
        DebugSettings settings = DebugSettings.Companion.getInstance(this);
        ((CheckBox) findViewById(R.id.cb_ishlfs)).setChecked(settings.ishlfsEnabled);
        ((CheckBox) findViewById(R.id.cb_uast)).setChecked(settings.sessionEnabled);
        ((CheckBox) findViewById(R.id.cb_iaombi)).setChecked(settings.iaombiEnabled);
        ((CheckBox) findViewById(R.id.cb_ihrstil)).setChecked(ReadingPrefs.instance.get(this).enabled);
    }

    @Override
    public void setupListeners() {
        ((CheckBox) findViewById(R.id.cb_ishlfs)).setOnCheckedChangeListener(new DebugAdsCheckedListener(this, 1));
        ((CheckBox) findViewById(R.id.cb_uast)).setOnCheckedChangeListener(new DebugUastCheckedListener(this, 1));
        ((CheckBox) findViewById(R.id.cb_iaombi)).setOnCheckedChangeListener(new DebugConsentCheckedListener(this, 1));
        ((CheckBox) findViewById(R.id.cb_ihrstil)).setOnCheckedChangeListener(new DebugSwitchListener(this, 1));
        findViewById(R.id.tv_everyone_ad).setOnClickListener(new DebugStartClickListener(this, 4));
        // Only the ad screen is opened directly from this class, with an explicit intent that
        // carries no extras.
        findViewById(R.id.tv_ad).setOnClickListener(v -> startActivity(new Intent(this, MyPDFDebugAdActivity.class)));
        findViewById(R.id.tv_test_dialog).setOnClickListener(new ToolbarClickListener(this, 3));
        findViewById(R.id.tv_crash).setOnClickListener(new FeedbackClickListener(this, 4));
        findViewById(R.id.tv_select_lan).setOnClickListener(new ClickActionListener(this, 1));
    }
}
