/*
 * Lists FileItem entries and decides at bind time whether each one is a file or a folder by
 * checking its path on disk. A file gets an icon from its numeric fileType, a hint with its
 * formatted date and size, and a hidden unfold arrow. Anything else gets the folder icon, a count
 * hint built from fileLength, and a visible arrow. getItemCount and onBindViewHolder read the
 * public files list directly, so callers that change it must notify the adapter. Clicks send the
 * whole FileItem to the listener.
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
import viewclick.clickWithDebounce
import format.FileSizeFormatter
import java.io.File
import java.util.Locale

class StorageFileAdapter(
    val context: Context,
    private val listener: OnFileClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Public and mutable. Nothing here calls notify when it is replaced or edited.
     */
    var files = arrayListOf<FileItem>()

    class FileItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView = view.findViewById<AppCompatImageView>(R.id.iv_icon)
        val nameView = view.findViewById<AppCompatTextView>(R.id.tv_name)
        val hintView = view.findViewById<AppCompatTextView>(R.id.tv_hint)
        val unfoldView = view.findViewById<AppCompatImageView>(R.id.iv_unfold)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FileItemViewHolder(
            inflater.inflate(
                R.layout.item_rcv_directories_file_list,
                parent,
                false
            )
        )
    }


    override fun getItemCount() = files.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is FileItemViewHolder) return
        val item = files[position]
        // Lowercasing with Locale.ROOT keeps the result the same in every device locale, so "PNG"
        // becomes "png" before the image-extension lookup.
        val ext = FileNameUtils.getExtension(item.fileName).lowercase(Locale.ROOT)
        // This is a file-system check on every bind. It returns false for folders and also for
        // paths that do not exist, and both of those are shown as folders.
        val isFile = File(item.filePath).isFile
        if (isFile) {
            holder.iconView.run {
                // Unlisted type values, such as 9, fall back to ic_all. A value of -1 gets the
                // not-supported icon.
                setImageResource(
                    when (item.fileType) {
                        1 -> R.drawable.ic_pdf
                        2 -> R.drawable.ic_word
                        3 -> R.drawable.ic_excel
                        4 -> R.drawable.ic_ppt
                        5 -> R.drawable.ic_txt
                        6 -> R.drawable.ic_img
                        7 -> R.drawable.ic_rtf
                        -1 -> R.drawable.ic_notsupport
                        else -> R.drawable.ic_all
                    }
                )
                // This runs after the mapping above, so an image extension wins over fileType. A
                // "JPG" file gets ic_img whatever its type, as long as the set contains "jpg".
                if (FileTypes.IMAGE_EXTENSIONS.contains(ext)) {
                    setImageResource(R.drawable.ic_img)
                }
            }
            holder.hintView.run {
                // Joins the locale-formatted modification date and the formatted size with one
                // space.
                text = LocaleDateFormatter.formatDate(context, item.modifiedTimestamp) + " " +
                        FileSizeFormatter.format(context, item.fileLength)
            }
            holder.nameView.run {
                text = item.fileName
            }
            holder.unfoldView.run {
                // Set on both branches because holders are reused between files and folders.
                visibility = View.GONE
            }
        } else {
            holder.iconView.run {
                setImageResource(R.drawable.ic_folder)
            }
            holder.hintView.run {
                // For folders, fileLength is used as the count of entries. Exactly 1 takes the
                // singular string, and any other value, including 0, takes the plural string with
                // that number.
                text = if (item.fileLength == 1L) {
                    context.getString(R.string.total_x_file, "1")
                } else {
                    context.getString(R.string.total_x_files, item.fileLength.toString())
                }
            }
            holder.nameView.run {
                text = item.fileName
            }
            holder.unfoldView.run {
                visibility = View.VISIBLE
            }
        }

        // The type check runs when the row is clicked, against the item captured at bind time.
        holder.itemView.clickWithDebounce {
            // Items of type 100 do not react to clicks
            if (100 != item.fileType) {
                listener.onFileClick(item)
            }
        }

    }

    /**
     * Implemented by the owner of the adapter and receives the full FileItem of the tapped row.
     */
    interface OnFileClickListener {
        fun onFileClick(file: FileItem)
    }

}
