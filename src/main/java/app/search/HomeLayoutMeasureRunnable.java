/*
 * Runs one of two deferred actions chosen by kind. Kind 0 sizes the home fragment's view pager. It
 * measures two child views at their current width with unbounded height. It then sets the pager
 * height to the larger of two values: the space under the tab strip less a small margin, and the
 * measured height of the child that matches the current page type. Any other kind casts the three
 * stored objects and forwards them to n_2.a_2.c. The fields are typed Object so one class serves
 * both uses, and callers must pass matching types.
 */
package app.search;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;

import com.zaldadex.pdfscanner.loglib.CrashLogger;

public final class HomeLayoutMeasureRunnable implements Runnable {
    /**
     * 0 selects the pager-sizing case, and any other value selects the forwarding case.
     */
    public final int kind;
    public final Object view;
    public final Object otherView;
    public final Object fragment;

    public HomeLayoutMeasureRunnable(final Object view, final Object otherView, final Object otherFragment, final int kind) {
        this.kind = kind;
        this.view = view;
        this.otherView = otherView;
        this.fragment = otherFragment;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final View displayableView = (View)view;
                final View displayableOtherView = (View)otherView;
                final HomeFragment homeFragment = (HomeFragment)fragment;

                try {
                    // An EXACTLY spec at the view's current width with an UNSPECIFIED height lets
                    // each child report its full content height for that width; both children use
                    // the same specs, so their heights can be compared.
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(displayableView.getWidth(), View.MeasureSpec.EXACTLY);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    displayableView.measure(widthSpec, heightSpec);
                    displayableOtherView.measure(widthSpec, heightSpec);
                    final FrameLayout scrollContainer = homeFragment.getNestedScrollView();
                    int viewHeight;
                    if (scrollContainer != null) {
                        viewHeight = scrollContainer.getHeight();
                    } else {
                        // With no scroll container the base is 0, so the space under the tabs goes
                        // negative and the measured child height, which is never negative, wins
                        // below.
                        viewHeight = 0;
                    }

                    final HorizontalScrollView tabScrollView = homeFragment.getScrollTabLayout();
                    // Example: with density 2.75 the margin is (int)(8.25+0.5) = 8 px, so a 1000
                    // px container with 120 px tabs leaves 1000 - 120 - 8 = 872 px.
                    final int heightBelowTabs = viewHeight - (tabScrollView != null ? tabScrollView.getHeight() : 0);
                    final Context context = homeFragment.getActivity();
                    // The pager gets at least the space left under the tabs, minus a 3dp margin
                    int newHeight = heightBelowTabs - (int) (context.getResources().getDisplayMetrics().density * 3.0F + 0.5);
                    int measuredHeight;
                    // Page type 10 uses the first view's height and every other type uses the
                    // second's; the pager grows to fit the chosen content but never drops below
                    // the space under the tabs.
                    if (homeFragment.getCurrentPageType() == 10) {
                        measuredHeight = displayableView.getMeasuredHeight();
                        if (measuredHeight >= newHeight) {
                            newHeight = measuredHeight;
                        }
                    } else {
                        measuredHeight = displayableOtherView.getMeasuredHeight();
                        if (measuredHeight >= newHeight) {
                            newHeight = measuredHeight;
                        }
                    }

                    final ViewGroup contentPager = homeFragment.getViewPager();
                    ViewGroup.LayoutParams layoutParams;
                    if (contentPager != null) {
                        layoutParams = contentPager.getLayoutParams();
                    } else {
                        layoutParams = null;
                    }
                    // The params are reassigned only when the height really changes, which avoids
                    // a needless relayout; setting them again is what makes the pager apply the
                    // new height.
                    if (layoutParams != null && layoutParams.height != newHeight) {
                        layoutParams.height = newHeight;
                        final ViewGroup pager = homeFragment.getViewPager();
                        if (pager != null) {
                            pager.setLayoutParams(layoutParams);
                        }
                    }
                } catch (Throwable t) {
                    // Any failure is logged under a fixed tag instead of escaping the posted run;
                    // one example is a null activity after detach, which makes getResources throw.
                    CrashLogger.logError(t, "hflpvpl2");
                }
                return;
            }
            
            default:
                // The three fields are cast to the parameter types of this static method and
                // passed on unchanged.
                n_2.a_2.c((n_2.a_2)view, (v_2)otherView, (com.applovin.exoplayer2.c.h_2)fragment);
                return;
        }
    }
}
