/*
 * Performs the same linkage: it builds a TabLayoutMediator for the tab layout, pager and strategy,
 * then attaches it immediately. That creates one tab per page and keeps tab and page selection in
 * step.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabLayoutSetupB : (TabLayout, ViewPager2, TabLayoutMediator.TabConfigurationStrategy) -> Unit {
  override fun invoke(
    tabLayoutScroll: TabLayout,
    contentVP: ViewPager2,
    tabLayoutStrategy: TabLayoutMediator.TabConfigurationStrategy
  ) {
    // The strategy is called for each tab to set its text or icon when the mediator fills the
    // tabs.
    TabLayoutMediator(tabLayoutScroll, contentVP, tabLayoutStrategy)
      .attach()
  }
}
