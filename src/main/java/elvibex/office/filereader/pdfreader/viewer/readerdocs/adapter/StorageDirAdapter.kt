/*
 * Shows a list of directory paths as names, with gap rows between them. setItems rebuilds the
 * internal list and puts a null after each path except the last. getItemViewType maps null to 2,
 * which uses the gap layout, and a path to 1, which uses the name layout. Binding shows only the
 * last path segment, while a click reports the full path string. The list starts empty until
 * setItems is called.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import viewclick.clickWithDebounce
import java.io.File

class StorageDirAdapter(
    context: Context,
    private val listener: OnDirClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Nullable so that a null entry can stand for a gap row rather than a path.
     */
    private var dirs = arrayListOf<String?>()

    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView = view.findViewById<AppCompatTextView>(R.id.tv_name)
    }

    class GapViewHolder(view: View) : RecyclerView.ViewHolder(view)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            FileViewHolder(
                inflater.inflate(
                    R.layout.item_rcv_storage_dir_file,
                    parent,
                    false
                )
            )
        } else {
            GapViewHolder(
                inflater.inflate(
                    R.layout.item_rcv_storage_dir_gap,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount() = dirs.size

    override fun getItemViewType(position: Int): Int {
        return if (dirs[position] == null) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Gap rows have nothing to bind. An empty path returns before any text or click handler is
        // set.
        val dir = dirs[position] ?: return
        if (dir.isEmpty() || holder !is FileViewHolder) return
        val file = File(dir)
        holder.nameView.run {
            // Shows only the last segment; for example, "/storage/emulated/0/Download" displays
            // "Download".
            text = file.name
        }
        holder.itemView.clickWithDebounce {
            listener.onDirClick(dir)
        }
    }

    /**
     * Example: ["a", "b", "c"] becomes [a, null, b, null, c], which is 5 rows. A single path gives
     * one row, and an empty list clears the adapter.
     */
    fun setItems(dataList: List<String>) {
        this.dirs.clear()
        // A null entry between two directories is shown as a separator
        for (i in dataList.indices) {
            if (i < dataList.size - 1) {
                dirs.add(dataList[i])
                dirs.add(null)
            } else {
                dirs.add(dataList[i])
            }
        }
        // The whole list is rebuilt, so the adapter refreshes everything rather than individual
        // positions.
        notifyDataSetChanged()
    }

    interface OnDirClickListener {
        fun onDirClick(dir: String)
    }
}
