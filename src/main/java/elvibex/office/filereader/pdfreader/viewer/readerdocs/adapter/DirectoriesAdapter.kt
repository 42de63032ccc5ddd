/*
 * Binds the FileItem rows of a folder browser into RecyclerView rows built from one layout, each
 * with an icon, a name, a hint line and an unfold arrow. displayMode picks the path. In mode 2
 * every row gets a file icon and a date-and-size hint without touching the disk. In any other mode
 * each row checks its path on disk, and folders show a child count and an unfold arrow. Clicks go
 * through a debounced handler to DirectoriesListener.onItemClick, except for entries of type 100.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.parse.LocaleDateFormatter
import helper.FileNameUtils
import app.cache.models.FileItem
import common.FileTypes
import format.FileSizeFormatter
import app.list.BaseListAdapter
import viewclick.clickWithDebounce as setSafeClick
import java.io.File
import java.util.Locale

class DirectoriesAdapter(val context: Context, val listener: DirectoriesListener) :
    BaseListAdapter() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Read by position on every bind and sized by getItemCount, so it must match the changes the
     * adapter was last notified of.
     */
    var items = arrayListOf<FileItem>()

    // in mode 2 every entry is shown as a file
    var displayMode = 1

    /**
     * There is only one row type, so viewType is ignored and every holder uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder =
            DirectoriesViewHolder(inflater.inflate(R.layout.item_rcv_directories_file_list, parent, false))
        return holder
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // Holders of any other type are left unbound.
        if (viewHolder !is DirectoriesViewHolder) {
            return
        }

        val model = items[position]
        // Lower-cased with Locale.ROOT so the image check below does not depend on the device
        // locale or on the case of the name. For example, PHOTO.JPG gives jpg.
        val extension = FileNameUtils.getExtension(model.fileName).lowercase(Locale.ROOT)
        if (displayMode == 2) {
            // fileType codes map to icons: -1 unsupported, 1 pdf, 2 word, 3 excel, 4 ppt, 5 txt, 6
            // image, 7 rtf, and any other value the generic icon.
            when (model.fileType) {
                -1 -> {
                    viewHolder.icon.setImageResource(R.drawable.ic_notsupport)
                }
                1 -> {
                    viewHolder.icon.setImageResource(R.drawable.ic_pdf)
                }
                2 -> {
                    viewHolder.icon.setImageResource(R.drawable.ic_word)
                }
                3 -> {
                    viewHolder.icon.setImageResource(R.drawable.ic_excel)
                }
                4 -> {
                    viewHolder.icon.setImageResource(R.drawable.ic_ppt)
                }
                5 -> {
                    viewHolder.icon.setImageResource(R.drawable.ic_txt)
                }
                6 -> {
                    viewHolder.icon.setImageResource(R.drawable.ic_img)
                }
                7 -> {
                    viewHolder.icon.setImageResource(R.drawable.ic_rtf)
                }
                else -> {
                    viewHolder.icon.setImageResource(R.drawable.ic_all)
                }
            }
            // An image extension overrides whatever icon fileType chose.
            if (FileTypes.IMAGE_EXTENSIONS.contains(extension)) {
                viewHolder.icon.setImageResource(R.drawable.ic_img)
            }
            viewHolder.hint.text = "${LocaleDateFormatter.formatDate(context, model.modifiedTimestamp)} ${
                FileSizeFormatter.format(
                    context,
                    model.fileLength
                )
            }"
            viewHolder.name.text = model.fileName
            // Rows are recycled, so the unfold arrow must be hidden here in case the holder last
            // showed a folder.
            viewHolder.unfold.visibility = View.GONE
        } else {
            // Anything that is not a regular file on disk is shown as a folder, including a path
            // that no longer exists.
            if (!File(model.filePath).isFile) {
                viewHolder.icon.setImageResource(R.drawable.ic_folder)
                // For folders fileLength holds a number of files, not a byte size. A value of 1
                // selects the singular string, while 0 or 5 select the plural one.
                viewHolder.hint.text = if (model.fileLength == 1L) context.getString(
                    R.string.total_x_file,
                    model.fileLength.toString()
                ) else context.getString(R.string.total_x_files, model.fileLength.toString())
                viewHolder.name.text = model.fileName
                viewHolder.unfold.visibility = View.VISIBLE
            } else {
                when (model.fileType) {
                    -1 -> {
                        viewHolder.icon.setImageResource(R.drawable.ic_notsupport)
                    }
                    1 -> {
                        viewHolder.icon.setImageResource(R.drawable.ic_pdf)
                    }
                    2 -> {
                        viewHolder.icon.setImageResource(R.drawable.ic_word)
                    }
                    3 -> {
                        viewHolder.icon.setImageResource(R.drawable.ic_excel)
                    }
                    4 -> {
                        viewHolder.icon.setImageResource(R.drawable.ic_ppt)
                    }
                    5 -> {
                        viewHolder.icon.setImageResource(R.drawable.ic_txt)
                    }
                    6 -> {
                        viewHolder.icon.setImageResource(R.drawable.ic_img)
                    }
                    7 -> {
                        viewHolder.icon.setImageResource(R.drawable.ic_rtf)
                    }
                    else -> {
                        viewHolder.icon.setImageResource(R.drawable.ic_all)
                    }
                }
                // The same image-extension override as in mode 2.
                if (FileTypes.IMAGE_EXTENSIONS.contains(extension)) {
                    viewHolder.icon.setImageResource(R.drawable.ic_img)
                }
                viewHolder.hint.text =
                    "${LocaleDateFormatter.formatDate(context, model.modifiedTimestamp)} ${FileSizeFormatter.format(context, model.fileLength)}"
                viewHolder.name.text = model.fileName
                // The arrow is hidden again for file rows, since this holder may have shown a
                // folder before.
                viewHolder.unfold.visibility = View.GONE
            }
        }

        // The handler captures this row's model, so rebinding a recycled holder replaces it with
        // the new item.
        viewHolder.itemView.setSafeClick {
            // entries of type 100 do not react to clicks
            if (model.fileType != 100) {
                listener.onItemClick(model)
            }
        }
    }

    override fun getItemCount(): Int  = items.size

    class DirectoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: AppCompatImageView = itemView.findViewById(R.id.iv_icon)
        val name: AppCompatTextView = itemView.findViewById(R.id.tv_name)
        val hint: AppCompatTextView = itemView.findViewById(R.id.tv_hint)
        val unfold: AppCompatImageView = itemView.findViewById(R.id.iv_unfold)
    }

    interface DirectoriesListener {
        fun onItemClick(doc: FileItem)
    }
}
