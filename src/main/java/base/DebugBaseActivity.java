package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the debug screens, which lay themselves out in onCreate.
 */
public abstract class DebugBaseActivity extends AppCompatActivity {
}
