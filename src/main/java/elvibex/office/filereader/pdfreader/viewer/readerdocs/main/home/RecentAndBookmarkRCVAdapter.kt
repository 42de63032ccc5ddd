/*
 * Shows a list of files as rows, with an icon for the file type, the name, a date and size line,
 * and a favorite toggle. The host supplies the list, a sourceType that picks which timestamp is
 * shown, and an OnItemActionListener for row taps and "more" taps. Favorite taps and long presses
 * go to BookmarkClickListener and BookmarkLongClickListener, which receive this adapter. Each
 * bound holder is stored in viewHolders under its position. The first row attached to a window
 * posts one HeightMeasureTask.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main.home

import viewclick.clickWithDebounce as clickWithDelay
import app.ads.parse.LocaleDateFormatter
import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.models.FileItem
import app.ui.list.BookmarkClickListener
import app.ui.list.BookmarkLongClickListener
import app.ui.list.HeightMeasureTask
import com.airbnb.lottie.LottieAnimationView
import format.FileSizeFormatter

class RecentAndBookmarkRCVAdapter(
    private val context: Context, @JvmField val sourceType: Int, @JvmField var dataList: ArrayList<FileItem>,
    @JvmField val listener: OnItemActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var scrollPosition: Int = 0
    /**
     * Starts false and becomes true after the first attach, so HeightMeasureTask is posted once
     * per adapter rather than once per row.
     */
    @JvmField var animated: Boolean = false
    @JvmField var clickable: Boolean = true

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    @JvmField var viewMode: Int = 0
    @JvmField var selectedPosition: Int = -1

    /**
     * Maps an adapter position to the holder last bound there. Entries are overwritten on rebind
     * but never removed here, so a recycled holder can still be stored under an older position.
     */
    @JvmField internal val viewHolders: SparseArray<RecentBookmarkViewHolder> = SparseArray()


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        if (holder !is RecentBookmarkViewHolder) return
        // The position is stored before the row is filled, so a lookup through viewHolders returns
        // this holder even while binding is in progress.
        viewHolders.put(position, holder)
        val item = dataList[position]
        // file type -> icon
        holder.iconView.setImageResource(
            when (item.fileType) {
                1 -> R.drawable.ic_pdf
                3 -> R.drawable.ic_excel
                4 -> R.drawable.ic_ppt
                5 -> R.drawable.ic_txt
                2 -> R.drawable.ic_word
                7 -> R.drawable.ic_rtf
                6 -> R.drawable.ic_img
                -1 -> R.drawable.ic_notsupport
                else -> R.drawable.ic_all
            }
        )

        // When sourceType is 10 (the Recent page), the last open time is shown with date and time.
        // Otherwise only the modified date is shown. The size follows after a single space.
        holder.hintView.text =
            ((if (sourceType == 10) LocaleDateFormatter.formatDateTime(
                context,
                item.recentOpenTimestamp
            )
            else LocaleDateFormatter.formatDate(context, item.modifiedTimestamp))
                    + " " + FileSizeFormatter.formatSize(context, item.fileLength))

        holder.nameView.text = item.fileName

        holder.favoriteAnimView.setImageResource(if (item.isFavorite()) R.drawable.ic_favorite else R.drawable.ic_unfavorite)
        // The click listener receives the item, the holder and this adapter, so the favorite
        // change can be reflected on this row.
        holder.favoriteLayout.setOnClickListener(BookmarkClickListener(item, holder, this))


        holder.moreView.clickWithDelay {
            // The second argument is sourceType, so the listener learns which page the tap came
            // from, not the row's position.
            listener.onMoreClick(item, sourceType)
        }
        holder.itemView.clickWithDelay {
            // Rows whose fileType is 100 ignore taps on the row body. Their "more" button still
            // reports through onMoreClick.
            if (item.fileType != 100) {
                listener.onItemClick(item, sourceType)
            }
        }

        holder.itemView.setOnLongClickListener(
            BookmarkLongClickListener(
                this,
                item
            )
        )
    }

    /**
     * Compares by equals rather than identity, so every index holding an equal item is redrawn. No
     * match means no change. A failure while notifying is only printed.
     */
    fun refreshItem(item: FileItem) {
        try {
            val size = dataList.size
            for (i in 0..<size) {
                if (dataList[i] == item) {
                    notifyItemChanged(i)
                }
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated with attachToRoot set to false so that RecyclerView can attach it
        // itself, while the parent still supplies the layout params.
        return RecentBookmarkViewHolder(
            inflater.inflate(
                R.layout.item_rcv_home_recent_and_bookmark,
                parent,
                false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (!this.animated) {
            holder.itemView.post(HeightMeasureTask(this, holder))
            this.animated = true
        }
    }

    internal class RecentBookmarkViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val iconView: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val nameView: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val hintView: AppCompatTextView = itemView.findViewById(R.id.tv_hint)
        @JvmField val favoriteAnimView: LottieAnimationView = itemView.findViewById(R.id.lt_favorite)
        val favoriteLayout: LinearLayout = itemView.findViewById(R.id.ll_favorite)
        val moreView: AppCompatImageView = itemView.findViewById(R.id.iv_more)

    }

    interface OnItemActionListener {
        fun onItemClick(item: FileItem, position: Int)
        fun onItemLongClick(item: FileItem, position: Int)
        fun onFavoriteClick(item: FileItem?, position: Int)
        fun onMoreClick(item: FileItem, position: Int)
    }
}
