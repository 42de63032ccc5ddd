/*
 * Pages search results, one page per file-type filter, and each page hosts its own vertical list
 * driven by a FileSearchAdapter. When a page is bound, it filters items by its type and by
 * searchText, then either shows an empty view or pushes the filtered list and the query into its
 * inner adapter. The inner adapters are kept by page index so refreshAdapter can redraw the last
 * selected row of a page. Each page reports its scroll state to the PageListener as at top, away
 * from top, or drag started.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import app.cache.models.FileItem
import viewclick.ViewClickHelper
import com.zaldadex.pdfscanner.loglib.CrashLogger

class FileSearchVPAdapter(
    private val context: Context,
    var items: ArrayList<FileItem>,
    private val searchListener: FileSearchAdapter.SearchListener,
    private val pageListener: PageListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Filter type for each page index, so page i filters by type i. The number of entries sets
     * both the page count and the size of adapters.
     */
    private var positions = ArrayList<Int>()
    var searchText = ""

    init {
        positions.add(0)
        positions.add(1)
        positions.add(2)
        positions.add(3)
        positions.add(4)
        positions.add(5)
        positions.add(6)
    }

    /**
     * Holds the inner adapter last bound for each page. An entry stays null until its page has
     * been bound with a non-empty result.
     */
    private var adapters = arrayOfNulls<FileSearchAdapter>(positions.size)

    /**
     * Out-of-range or not-yet-bound pages are ignored. Otherwise only the row at that adapter's
     * selectedPosition is redrawn.
     */
    fun refreshAdapter(position: Int) {
        if (position in adapters.indices) {
            adapters[position]?.let {
                it.notifyItemChanged(it.selectedPosition)
            }
        }
    }

    /**
     * Type 0 keeps every file. Name matching lowercases both sides, so searchText "PDF" keeps
     * "my.pdf", and an empty searchText keeps all files of the type.
     */
    fun filterItems(type: Int): ArrayList<FileItem> {
        val newList = arrayListOf<FileItem>()
        for (i in items) {
            // type 2 also covers files of type 7
            if (type == 0 || (type == 2 && i.fileType == 7) || type == i.fileType) {
                if (searchText.isEmpty() || i.fileName.lowercase().contains(searchText.lowercase())
                ) {
                    newList.add(i)
                }
            }
        }
        return newList
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is PageViewHolder) {
            return
        }
        // With no items at all, the holder shows only the empty view.
        if (items.isEmpty()) {
            holder.recyclerView.visibility = View.GONE
            holder.emptyView.visibility = View.VISIBLE
            return
        }
        val filteredList = filterItems(positions[position])
        val checkEmpty = filteredList.isEmpty()
        if (checkEmpty) {
            holder.recyclerView.visibility = View.GONE
            holder.emptyView.visibility = View.VISIBLE
            // Tapping the empty view hides the soft keyboard. It does nothing when the context is
            // not an Activity or when no view has focus.
            ViewClickHelper.clickWithDebounce(holder.emptyView, onClick = {
                try {
                    val activity = context as? Activity ?: return@clickWithDebounce
                    val windowToken = activity.currentFocus?.applicationWindowToken ?: return@clickWithDebounce
                    try {
                        val imm =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } catch (e: Throwable) {
                    CrashLogger.logError(e, "fsva")
                }
            })
        } else {
            holder.recyclerView.visibility = View.VISIBLE
            holder.emptyView.visibility = View.GONE
            var adapter = holder.recyclerView.adapter
            // A recycled page keeps its inner adapter and layout manager, so these are created
            // only the first time the holder is bound.
            if (adapter == null) {
                adapter = FileSearchAdapter(context, searchListener)
                holder.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                holder.recyclerView.adapter = adapter
                adapter.attachRecyclerView(holder.recyclerView)
            }
            (adapter as? FileSearchAdapter)?.apply {
                this.searchText = this@FileSearchVPAdapter.searchText
                dataList = filteredList
                refreshData()
                // Recording the adapter here is what lets refreshAdapter reach this page later.
                if (position in adapters.indices) {
                    adapters[position] = this
                }
            }

            // Holders are recycled across pages, so this flag stops a second scroll listener from
            // being added to the same list.
            if (!holder.hasScrollListener) {
                holder.hasScrollListener = true
                holder.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView, newState: Int
                    ) {
                        // canScrollVertically(-1) is true while the list can still move up,
                        // meaning it is not at the top. This is checked on each scroll state
                        // change, not on every scrolled pixel.
                        if (recyclerView.canScrollVertically(-1)) {
                            pageListener.onScrolledAwayFromTop()
                        } else {
                            pageListener.onScrolledToTop()
                        }

                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            pageListener.onDragStarted()
                        }
                    }
                })
            }

        }
    }

    override fun getItemCount(): Int {
        return positions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_vp_search_file_list, parent, false)
        return PageViewHolder(itemView)
    }

    internal class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rcv_list)
        val emptyView: View = itemView.findViewById(R.id.cl_empty)
        var hasScrollListener = false
    }

    interface PageListener {
        fun onScrolledToTop()
        fun onDragStarted()
        fun onScrolledAwayFromTop()
    }
}
