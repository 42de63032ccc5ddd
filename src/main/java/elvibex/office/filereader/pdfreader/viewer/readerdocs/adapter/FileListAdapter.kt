/*
 * Provides the shared binding for file list rows. Each row gets an icon from fileType, a name, a
 * hint that each subclass supplies through getHint, and either favorite and more controls or a
 * selection checkbox depending on selectionMode. Selection state lives in the isSelected flag of
 * each FileItem inside dataList, so getSelectedItems and isAllSelected just scan that list.
 * setSelectionMode resets those flags, drops a type-100 entry and calls refreshData. Clicks on
 * more go debounced to FileListListener, and favorite clicks go to a BookmarkClickListener built
 * on each bind.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.models.FileItem
import app.list.BaseListAdapter
import app.list.BookmarkClickListener
import viewclick.clickWithDebounce as setSafeClick
import com.airbnb.lottie.LottieAnimationView

abstract class FileListAdapter(context: Context, @JvmField var dataList: ArrayList<FileItem>,
                           @JvmField val listener: FileListListener) : BaseListAdapter() {

    @JvmField val inflater: LayoutInflater = LayoutInflater.from(context)

    var selectionMode: Boolean = false

    override fun getItemCount(): Int = dataList.size

    /**
     * Keeps dataList order and returns a new list, so removing items from the result leaves
     * dataList unchanged.
     */
    fun getSelectedItems(): ArrayList<FileItem>{
        val result = arrayListOf<FileItem>()
        for (i in dataList.indices){
            if (dataList[i].isSelected){
                result.add(dataList[i])
            }
        }
        return result
    }

    /**
     * Returns true for an empty dataList, since no entry is unselected.
     */
    fun isAllSelected(): Boolean{
        for (item in dataList){
            if (!item.isSelected){
                return false
            }
        }
        return true
    }

    fun setSelectionMode(enable: Boolean, model: FileItem?) {
        selectionMode = enable
        if (dataList.isEmpty()) {
            return
        }
        // entries of type 100 are dropped from the list in selection mode
        var pos = -1
        // Clears the selection on every entry except type-100 ones. pos ends at the last type-100
        // entry found, so when there are several, only that one is removed.
        for (i in dataList.indices) {
            val tmp = dataList[i]
            if (tmp.fileType != 100) {
                tmp.isSelected = false
            } else {
                pos = i
            }
        }
        if (pos in dataList.indices) {
            dataList.removeAt(pos)
        }
        // The row passed in, if any, is selected after the reset. A null model leaves nothing
        // selected.
        model?.isSelected = true
        refreshData()
    }

    /**
     * Compares by FileItem equality and returns 0, not -1, when no entry matches.
     */
    open fun indexOf(fileModel: FileItem): Int{
        for (index in dataList.indices){
            if (dataList[index] == fileModel) return index
        }
        return 0
    }

    open fun bindFileItem(holder: FileListViewHolder, model: FileItem, position: Int) {
        when (model.fileType) {
            -1 -> {
                holder.icon.setImageResource(R.drawable.ic_notsupport)
            }
            1 -> {
                holder.icon.setImageResource(R.drawable.ic_pdf)
            }
            2 -> {
                holder.icon.setImageResource(R.drawable.ic_word)
            }
            3 -> {
                holder.icon.setImageResource(R.drawable.ic_excel)
            }
            4 -> {
                holder.icon.setImageResource(R.drawable.ic_ppt)
            }
            5 -> {
                holder.icon.setImageResource(R.drawable.ic_txt)
            }
            6 -> {
                holder.icon.setImageResource(R.drawable.ic_img)
            }
            7 -> {
                holder.icon.setImageResource(R.drawable.ic_rtf)
            }
            else -> {
                holder.icon.setImageResource(R.drawable.ic_all)
            }
        }
        holder.name.text = model.fileName
        holder.hint.text = getHint(model)

        // In selection mode the favorite and more listeners are removed, so a recycled holder
        // cannot fire the previous row's actions.
        if (selectionMode) {
            holder.favoriteLayout.visibility = View.GONE
            holder.moreButton.visibility = View.GONE
            holder.selectButton.visibility = View.VISIBLE
            holder.selectButton.setImageResource(if (model.isSelected) R.drawable.ic_checked else R.drawable.ic_unchecked)
            holder.favoriteLayout.setOnClickListener(null)
            holder.moreButton.setOnClickListener(null)
        } else {
            holder.favoriteLayout.visibility = View.VISIBLE
            holder.moreButton.visibility = View.VISIBLE
            holder.selectButton.visibility = View.GONE
            holder.favoriteAnim.setImageResource(if (model.isFavorite()) R.drawable.ic_favorite else R.drawable.ic_unfavorite)
            // A new BookmarkClickListener is built on each bind and given the model, holder, this
            // adapter and position.
            holder.favoriteLayout.setOnClickListener(BookmarkClickListener(model, holder, this, position))
            holder.moreButton.setSafeClick {
                listener.onMoreClick(model)
            }
        }
    }

    // subclasses supply the hint text
    open fun getHint(model: FileItem): String? = throw NullPointerException()

    interface FileListListener {
        fun onItemClick(model: FileItem, pos: Int)

        fun onMoreClick(model: FileItem)
    }

    /**
     * favoriteAnim is an animation view, but bindFileItem only sets a static favorite or
     * unfavorite image on it.
     */
    class FileListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val name: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val hint: AppCompatTextView = itemView.findViewById(R.id.tv_hint)
        @JvmField val favoriteAnim: LottieAnimationView = itemView.findViewById(R.id.lt_favorite)
        val favoriteLayout: LinearLayout = itemView.findViewById(R.id.ll_favorite)
        val moreButton: AppCompatImageView = itemView.findViewById(R.id.iv_more)
        val selectButton: AppCompatImageView = itemView.findViewById(R.id.iv_select)
    }
}
