/*
 * Base fragment that inflates a subclass layout, keeps it in rootView for findView lookups, and,
 * when attached to an activity, runs initData and then initViews. Pause, resume and hidden changes
 * are turned into onShow and onHide callbacks, and the resulting state is recorded in visible.
 */
package app.config;

import app.util2.AppUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BaseFragment extends Fragment {

    public View rootView;

    public boolean visible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(getLayoutResId2(), container, false);
        AppUtils.checkNotNullExpressionValue(view, "inflater.inflate(getLayoutResId(), container, false)");
        // rootView is assigned before initData and initViews, so findView already works inside
        // those hooks.
        rootView = view;

        FragmentActivity context = this.getActivity();
        if (context != null) {
            initData(context);
            initViews(context);
        }
        // This check guards the return value; rootView was set just above, so execution reaches it
        // with a view.
        if (rootView == null) {
            AppUtils.throwUninitializedProperty("rootView");
            throw null;
        }
        return rootView;
    }

    public abstract int getLayoutResId2();

    public abstract void initData(Context context);

    public abstract void initViews(Context context);

    /**
     * The cast is unchecked: T must match the real view type, or the caller fails with
     * ClassCastException. Throws if called before onCreateView sets rootView.
     */
    public final <T extends View> T findView(int viewResId) {
        View view = rootView;
        if (view == null) {
            AppUtils.throwUninitializedProperty("rootView");
            throw null;
        }
        View found = view.findViewById(viewResId);
        AppUtils.checkNotNullExpressionValue(found, "rootView.findViewById(viewResId)");
        return (T) found;
    }

    public final View findViewById(int viewResId) {
        // This delegates to findView, so it has the same failure before onCreateView.
        return findView(viewResId);
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        // The argument is true when the fragment has just been hidden, so its negation is the new
        // visibility.
        updateVisibility(!isVisibleToUser);
    }

    /**
     * onPause hides and onResume shows; both skip the update while hidden, but still call super.
     */
    @Override
    public void onPause() {
        if (!isHidden()) {
            updateVisibility(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (!isHidden()) {
            updateVisibility(true);
        }
        super.onResume();
    }

    public final void updateVisibility(boolean visible) {
        // The flag is stored even when the fragment is detached; in that case the onShow and
        // onHide callbacks are skipped.
        this.visible = visible;
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        if (visible) {
            onShow(activity);
        } else {
            onHide(activity);
        }
    }

    public void onShow(Context activity) {
        // Override in subclass
    }

    public void onHide(Context activity) {
        // Override in subclass
    }
}
