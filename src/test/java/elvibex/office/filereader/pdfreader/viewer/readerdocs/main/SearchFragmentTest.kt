/*
 * Checks that the search screen filters every tab by file name, whatever the letter case. Four
 * files are placed and scanned, and the screen opens with seven tabs, the first listing all four.
 * Typing REPORT narrows the first tab to both report files and the second tab to the PDF alone.
 * The shown helper reaches the current page's list inside ViewPager2. storage.waitUntil waits for
 * loading to update it, and the watcher is stopped after each test.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import elvibex.office.filereader.pdfreader.viewer.readerdocs.ListTestStorage
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.FileSearchAdapter
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileSearchMyPDFActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    private val storage = ListTestStorage

    @After
    fun stopWatching() {
        storage.stopWatching()
    }

    /** The names the pager's current page lists, none while it shows its empty view. */
    private fun shown(pager: ViewPager2): Set<String> {
        // ViewPager2 keeps its pages in a RecyclerView at child 0. A page that is not bound has no
        // holder, and that counts as nothing shown.
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) ?: return emptySet()
        val list = page.itemView.findViewById<RecyclerView>(R.id.rcv_list)
        val adapter = list.adapter as? FileSearchAdapter ?: return emptySet()
        // A hidden list means the page shows its empty view, so old dataList entries are not
        // counted.
        return if (list.visibility == View.VISIBLE) adapter.dataList.map { it.fileName }.toSet() else emptySet()
    }

    @Test
    fun theTextFiltersEveryTabByName() {
        storage.place("Documents/report.pdf", "Documents/manual.pdf", "Download/report notes.txt", "Download/letter.docx")
        storage.scan()
        val intent = Intent(RuntimeEnvironment.getApplication(), FileSearchMyPDFActivity::class.java).putExtra("ei_ft", 0)
        val activity = Robolectric.buildActivity(FileSearchMyPDFActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.vp_content)
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(7, tabs.tabCount)
        storage.waitUntil { shown(pager).size == 4 }

        // Upper-case REPORT still matches report.pdf and report notes.txt, which shows that the
        // match ignores case.
        activity.findViewById<EditText>(R.id.et_search_text).setText("REPORT")
        storage.waitUntil { shown(pager) == setOf("report.pdf", "report notes.txt") }
        tabs.getTabAt(1)!!.select()
        // Both conditions are waited on together, because the tab change and the refiltered page
        // arrive separately.
        storage.waitUntil { pager.currentItem == 1 && shown(pager) == setOf("report.pdf") }
    }
}
