/*
 * Shows the entries of a file's "more" menu as rows with an icon and a label. Tapping a row
 * reports its menu type string to the listener. All rows share one view type and one layout, so
 * onCreateViewHolder always builds an ImageTextViewHolder, and onBindViewHolder fills it from
 * items by position. Only the bookmark entry looks different depending on fileItem: when that file
 * is a favorite, the row shows the remove-bookmark icon and text instead of the menu's own.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import viewclick.ViewClickHelper
import app.cache.models.FileItem
import moremenu.MoreMenuItem
import moremenu.MoreMenus

class FileMoreAdapter(
    private val activity: Activity,
    type: Int,
    var fileItem: FileItem?,
    var items: ArrayList<MoreMenuItem>,
    private val listener: ItemClickListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(activity)

    // Always starts at 1; the type passed to the constructor is not used
    private var viewType = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ImageTextViewHolder) {
            return
        }
        val info = items[position]
        // Icon + label (sử dụng key 'type' để phân loại hành động)
        if (info.type == "more_bookmarks") {
            // A null fileItem falls back to the menu's normal icon and label, the same as a file
            // that is not a favorite.
            val data = fileItem
            if (data != null) {
                if (data.isFavorite()) {
                    holder.icon.setImageResource(R.drawable.ic_unbookmarks)
                    holder.content.text = activity.getString(R.string.dialog_remove_bookmark)
                } else {
                    holder.icon.setImageResource(MoreMenus.iconFor(info))
                    holder.content.text = info.label
                }
            } else {
                holder.icon.setImageResource(MoreMenus.iconFor(info))
                holder.content.text = info.label
            }
        } else {
            holder.icon.setImageResource(MoreMenus.iconFor(info))
            holder.content.text = info.label
        }
        // The type sent on click is always the menu's own type, even when the bookmark row shows
        // the remove look.
        ViewClickHelper.clickWithDebounce(holder.itemView, onClick = {
            listener.onItemClick(info.type)
        })
    }

    override fun getItemCount() = items.size

    /**
     * Every position returns the same value, and onCreateViewHolder ignores the viewType it
     * receives.
     */
    override fun getItemViewType(position: Int) = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = layoutInflater.inflate(R.layout.item_file_more, parent, false)
        return ImageTextViewHolder(itemView)
    }

    internal open class ImageTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val content: AppCompatTextView = itemView.findViewById(R.id.tv_content)
    }

    interface ItemClickListener {
        fun onItemClick(type: String)
    }
}
