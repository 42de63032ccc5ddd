/*
 * Adapts one stored object to several callback interfaces; each method casts it to a different
 * type, so an instance only works for the interface it was made for. The scroll handler, the most
 * involved part, shows a pinned copy of the tab bar once the scrolling tab bar passes under the
 * toolbar. It then updates the selected row of the current page's list and plays that row's
 * animators.
 */
package com.applovin.exoplayer2.a;

import app.ui.list.HomePagerAdapter;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.HomeFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.home.RecentAndBookmarkRCVAdapter;

import android.animation.Animator;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.m;

import sb.c_2;

import media.e_2;

public final class x0 implements p_2.a_2, n8.a_2.a_3, mc.a_2.a_3, NestedScrollView.OnScrollChangeListener, m.b_2.a_2 {
    public final Object c;

    public x0(Object target) {
        this.c = target;
    }

    @Override
    public void a(mc.b_2 value) {
        c_2 component = (c_2) this.c;
        // Level 3 is Log.DEBUG, so the message is printed only when debug logging is on for that
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        component.b.set((sb.a_2) value.get());
    }

    @Override
    public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HomeFragment fragment = (HomeFragment) this.c;

        View scrollTabContainer = fragment.getScrollTabContainer();
        if (scrollTabContainer == null) return;

        View frozenTabContainer = fragment.getFrozenTabContainer();
        if (frozenTabContainer == null) return;

        View toolbarLayout = fragment.getToolbar();
        if (toolbarLayout == null) return;

        // Show the frozen tab bar once the scrolling tab bar has moved under the toolbar
        int delta = scrollY - toolbarLayout.getHeight() - scrollTabContainer.getTop();
        int currentVisibility = frozenTabContainer.getVisibility();

        // Example: scrollY 500, toolbar height 100 and tab bar top 350 give delta 50, so the
        // frozen bar and its gap are shown; scrollY 400 gives -50 and hides them.
        if (delta >= 0) {
            // Checking the current state first avoids calling setVisibility again on every scroll
            // event.
            if (currentVisibility != View.VISIBLE) {
                frozenTabContainer.setVisibility(View.VISIBLE);

                View gapFrozenTab = fragment.getFrozenTabGap();
                if (gapFrozenTab != null) {
                    gapFrozenTab.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (currentVisibility != View.INVISIBLE) {
                frozenTabContainer.setVisibility(View.INVISIBLE);

                View gapFrozenTab = fragment.getFrozenTabGap();
                if (gapFrozenTab != null) {
                    gapFrozenTab.setVisibility(View.INVISIBLE);
                }
            }
        }

        HomePagerAdapter pageAdapter = fragment.getPagerAdapter();
        if (pageAdapter == null) return;

        int currentTab = fragment.getCurrentPageType();
        int remainHeight = scrollView.getHeight() - scrollTabContainer.getHeight();
        // Page type 11 uses the second adapter and any other type the first; the length check
        // below stops an index past a shorter array.
        int adapterPos = (currentTab == 11) ? 1 : 0;

        RecentAndBookmarkRCVAdapter[] adapters = pageAdapter.adapters;
        if (adapterPos >= adapters.length) return;

        RecentAndBookmarkRCVAdapter adapter = adapters[adapterPos];
        if (adapter == null) return;

        int scrollPosition = adapter.scrollPosition;
        // scrollPosition is the divisor below, so a zero or negative value ends the handler before
        // any division by zero.
        if (scrollPosition <= 0) return;

        if (delta > 0 && remainHeight > 0) {
            // clickable turns true when delta shrank since the last event, which stops the
            // animations below; viewMode then holds the current delta for the next comparison.
            adapter.clickable = adapter.viewMode > delta;
            adapter.viewMode = delta;

            // Example: delta 50, scroll view height 1000 and tab bar height 100 give remainHeight
            // 900; with scrollPosition 200, integer division gives 950 / 200 = 4.
            int newSelectedPos = (delta + remainHeight) / scrollPosition;
            // Animators start only when the index changes, so scrolling within the same row does
            // not replay them.
            if (adapter.selectedPosition != newSelectedPos) {
                adapter.selectedPosition = newSelectedPos;

                RecyclerView.ViewHolder holder = adapter.viewHolders.get(newSelectedPos);
                if (holder != null && !adapter.clickable) {
                    for (Animator animator : e_2.b_2.a.a(holder.itemView)) {
                        animator.start();
                    }
                }
            }
        }
    }

    @Override
    public final Object c() {
        return ((m8.d_2) this.c).b();
    }

    @Override
    public final void invoke(Object listener) {
        a_2.p((b_2.a_2) c, (b_2) listener);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        m.a((m) this.c, display);
    }
}
