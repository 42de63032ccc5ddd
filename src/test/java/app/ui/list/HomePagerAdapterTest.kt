/*
 * Puts HomePagerAdapter into a ViewPager2 and checks its two pages. Data set under key 10 fills
 * the first page's list and hides its empty view. Refreshing key 11 with no data leaves the second
 * page's list gone and its empty view visible. A click on a listed row reaches the
 * OnItemActionListener with the file and the value 10.
 */
package app.ui.list

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cache.models.FileItem
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.home.RecentAndBookmarkRCVAdapter
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomePagerAdapterTest {

    @Test
    fun recentPageListsItsFilesAndAnEmptyBookmarkPageShowsItsHint() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val opened = ArrayList<Pair<String, Int>>()
        val rows = object : RecentAndBookmarkRCVAdapter.OnItemActionListener {
            override fun onItemClick(item: FileItem, position: Int) { opened.add(item.fileName to position) }
            override fun onItemLongClick(item: FileItem, position: Int) {}
            override fun onFavoriteClick(item: FileItem?, position: Int) {}
            override fun onMoreClick(item: FileItem, position: Int) {}
        }
        val adapter = HomePagerAdapter(activity, rows) {}
        // A limit of 2 keeps both pages created, so getPageView can return the second page without
        // the pager scrolling to it.
        val pager = ViewPager2(activity).apply { offscreenPageLimit = 2 }
        // Attaching the pager to the activity gives it a size, so its pages get laid out.
        activity.setContentView(pager)
        pager.adapter = adapter
        // Lets the pager create and bind both pages before any data is set.
        shadowOf(Looper.getMainLooper()).idle()

        // Only key 10 gets a file, while key 11 is refreshed with nothing set.
        adapter.setPageData(10, arrayListOf(FileItem.fromFile(File(activity.filesDir, "report.pdf"))))
        adapter.refreshPage(10)
        adapter.refreshPage(11)
        // The refreshes show up in the views only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle()

        val recent = adapter.getPageView(0)!!
        val list = recent.findViewById<RecyclerView>(R.id.rcv_list)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, recent.findViewById<View>(R.id.cl_empty).visibility)
        val row = list.getChildAt(0)
        assertEquals("report.pdf", row.findViewById<TextView>(R.id.tv_name).text.toString())
        row.performClick()
        // The listener receives 10 as the position for the first row.
        assertEquals(listOf("report.pdf" to 10), opened)

        val bookmarks = adapter.getPageView(1)!!
        assertEquals(View.GONE, bookmarks.findViewById<View>(R.id.rcv_list).visibility)
        assertEquals(View.VISIBLE, bookmarks.findViewById<View>(R.id.cl_empty).visibility)
    }
}
