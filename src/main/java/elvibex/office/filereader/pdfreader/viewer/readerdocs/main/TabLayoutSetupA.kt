/*
 * Links a tab layout to a ViewPager2 through TabLayoutMediator using the given configuration
 * strategy, and attaches it at once so tabs follow the pager's pages and selection.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabLayoutSetupA : (TabLayout, ViewPager2, TabLayoutMediator.TabConfigurationStrategy) -> Unit {
    override fun invoke(
        tabLayoutScroll: TabLayout,
        contentVP: ViewPager2,
        tabLayoutStrategy: TabLayoutMediator.TabConfigurationStrategy
    ) {
        // The mediator is not stored, so the caller cannot detach it later through this object.
        TabLayoutMediator(tabLayoutScroll, contentVP, tabLayoutStrategy).attach()
    }

}
