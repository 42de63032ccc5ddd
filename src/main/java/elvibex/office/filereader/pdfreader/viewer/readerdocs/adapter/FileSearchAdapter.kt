/*
 * Binds one page of file search results. Each row shows a type icon, the modification date and
 * size, the file name with the first case-insensitive match of searchText highlighted, and a
 * favorite toggle. The owner sets searchText and dataList, and rows read both at bind time.
 * Tapping the row or the more icon records selectedPosition and passes the FileItem to the
 * SearchListener, so a later notifyItemChanged(selectedPosition) can redraw just that row.
 * Favorite taps go to a SearchBookmarkClickListener.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import app.cache.models.FileItem
import format.FileSizeFormatter
import app.list.BaseListAdapter
import app.list.SearchBookmarkClickListener
import viewclick.ViewClickHelper
import app.ads.parse.LocaleDateFormatter

class FileSearchAdapter(
    private val context: Context,
    @JvmField val listener: SearchListener,
) : BaseListAdapter() {

    /**
     * Position of the last row whose body or more icon was tapped; it stays 0 until then.
     */
    var selectedPosition = 0

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    var searchText = ""
    var dataList = arrayListOf<FileItem>()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder !is SearchViewHolder) {
            return
        }

        val data = dataList[position]

        // Maps the numeric fileType to an icon. A value of -1 gets the not-supported icon, and any
        // unlisted value, such as 0 or 100, falls through to the generic icon.
        val iconId = when (data.fileType) {
            -1 -> R.drawable.ic_notsupport
            1 -> R.drawable.ic_pdf
            2 -> R.drawable.ic_word
            3 -> R.drawable.ic_excel
            4 -> R.drawable.ic_ppt
            5 -> R.drawable.ic_txt
            6 -> R.drawable.ic_img
            7 -> R.drawable.ic_rtf
            else -> R.drawable.ic_all
        }
        holder.icon.setImageResource(iconId)

        holder.hint.text =
            LocaleDateFormatter.formatDate(context, data.modifiedTimestamp) + " " + FileSizeFormatter.formatSize(context, data.fileLength)

        val query = searchText
        val str = data.fileName
        // Searches case-insensitively from the start of the name. For query "rep" and name
        // "Report.pdf", indexOf is 0 and the span covers characters 0 to 3, highlighting "Rep".
        // Only this first match is marked.
        val indexOf = str.indexOf(query, 0, true)
        // An empty query or a name without a match is shown with no spans.
        val highLightStr = if (query.isEmpty() || indexOf < 0) {
            SpannedString(str)
        } else {
            SpannableString(str).apply {
                if (indexOf >= 0) {
                    setSpan(
                        BackgroundColorSpan(context.resources.getColor(R.color.edit_select_color)),
                        indexOf,
                        indexOf + query.length,
                        0
                    )
                }
            }
        }

        holder.name.text = highLightStr

        if (data.isFavorite()) {
            holder.favoriteAnimation.setImageResource(R.drawable.ic_favorite)
        } else {
            holder.favoriteAnimation.setImageResource(R.drawable.ic_unfavorite)
        }
        // A new listener is set on every bind, so a recycled container always acts on the data of
        // the row it now shows.
        holder.favoriteContainer.setOnClickListener(
            SearchBookmarkClickListener(
                data,
                holder, this
            )
        )

        ViewClickHelper.clickWithDebounce(holder.moreIcon, onClick = {
            selectedPosition = position
            listener.onMoreClick(data)
        })
        ViewClickHelper.clickWithDebounce(holder.itemView, onClick = {
            if (data.fileType != 100) {
                selectedPosition = position
                listener.onItemClick(data)
            }
        })
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.item_rcv_search_file_list, parent, false)
        return SearchViewHolder(itemView)
    }

    internal class SearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon = itemView.findViewById<AppCompatImageView>(R.id.iv_icon)
        val name = itemView.findViewById<AppCompatTextView>(R.id.tv_name)
        val hint = itemView.findViewById<AppCompatTextView>(R.id.tv_hint)
        @JvmField val favoriteAnimation = itemView.findViewById<LottieAnimationView>(R.id.lt_favorite)
        val favoriteContainer = itemView.findViewById<LinearLayout>(R.id.ll_favorite)
        val moreIcon = itemView.findViewById<AppCompatImageView>(R.id.iv_more)
    }

    interface SearchListener {
        fun onItemClick(data: FileItem)
        fun onMoreClick(data: FileItem)
        fun onFavoriteClick(data: FileItem)
    }
}
