/*
 * Base activity that builds its screen through subclass hooks, records whether it is resumed, ties
 * a coroutine scope to its own lifetime, applies a locale when its base context is attached, and
 * sets system bar colors. The constructor builds the scope from a new job plus the main
 * dispatcher. getCoroutineContext exposes that scope, and onDestroy cancels its job, so coroutines
 * launched from the activity end with it. onCreate sets the content view from getLayoutId and then
 * calls initViews and then setupListeners, so both hooks can already find views.
 */
package app.config;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

import androidx.appcompat.app.AppCompatActivity;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import app.util2.AppUtils;

import app.utils.LanguageManager;

public abstract class BaseActivity extends AppCompatActivity implements CoroutineScope {

    public final CoroutineScope scope;

    public boolean resumed = false;

    public BaseActivity() {
        JobImpl job = new JobImpl(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Joining the job with the main dispatcher makes coroutines launched here run on the main
        // thread as children of that job, which is what lets onDestroy stop them all at once.
        CoroutineContext context = job.plus(MainDispatcherLoader.dispatcher);
        scope = new ContextScope(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout has to be set before initViews, since view lookups made there would otherwise
        // find nothing.
        this.setContentView(this.getLayoutId());

        this.initViews();
        this.setupListeners();
    }

    @Override
    public void onStart()
    {
        super.onStart();

    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onPause()
    {
        // The flag is cleared before super.onPause, so code that runs during the pause already
        // sees the activity as not resumed.
        this.resumed = false;
        super.onPause();
    }

    @Override
    public void onResume()
    {
        this.resumed = true;
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        CoroutineContext context = getCoroutineContext();
        Job.Key key = Job.Key;
        // The constructor put a JobImpl into this context, so the lookup finds it, and cancelling
        // it cancels the child coroutines started in this scope.
        final Job job = context.get(Job.Key);
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + this);
        }
        job.cancel(null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void setupListeners();

    @Override
    public void attachBaseContext(Context newBase)
    {
        AppUtils.checkNotNullParameter(newBase, "newBase");
        // The locale-updated context is what gets passed to super, so resources resolved through
        // the base context use that locale; the activity itself is then updated as well.
        super.attachBaseContext(LanguageManager.updateContextLocale(newBase));
        LanguageManager.updateContextLocale(this);
    }

    // Uses true for keepIcons when bit 2 of mask is set.
    public static void setStatusBarColorDefault(BaseActivity activity, int color, boolean keepIcons, int mask, Object unused)
    {
        // Mask 2 or 3 keeps the icons as they are; mask 0 or 1 keeps keepIcons as passed.
        activity.setStatusBarColor(color, (mask & 2) != 0 || keepIcons);
    }

    public final void setStatusBarColor(int color) {
        // Mask 2 forces keepIcons to true, so this overload changes only the color and leaves the
        // status bar icon flags untouched.
        setStatusBarColorDefault(this, color, false, 2, null);
    }

    public final void setStatusBarColor(int color, boolean keepIcons)
    {
        // On API levels below 23 the whole block is skipped, which means neither the color nor the
        // icon flag changes there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Window w = this.getWindow();
            if (w != null)
            {
                w.setStatusBarColor(color);
            }
            // Only clears the light-status-bar flag, giving light icons, and keeps the other flags;
            // with keepIcons true the flags stay as they are. Below API 23 nothing changes.
            if (!keepIcons) {
                this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public final void setNavigationBarColor(int color)
    {
        // A null window is skipped rather than dereferenced; unlike the status bar method, this
        // one has no API level check.
        Window w = this.getWindow();
        if (w != null)
        {
            w.setNavigationBarColor(color);
        }
    }
}
