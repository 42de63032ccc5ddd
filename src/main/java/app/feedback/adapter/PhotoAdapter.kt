/*
 * Shows one row per photo path, each with a delete button, followed by a single add tile while
 * canAddMore is true. A tap on the tile asks the listener for the picker, and a delete tap reports
 * the row's position. The listener owns paths and must notify the adapter after changing it.
 */
package app.feedback.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R
import java.io.File

/**
 * The feedback form's photos, each with a remove button, then an add tile while more may be added.
 * spanCount is the item layout.
 */
class PhotoAdapter(
    private val paths: List<String>,
    private val listener: Listener
) : RecyclerView.Adapter<PhotoAdapter.Holder>() {

    interface Listener {
        fun onPhotoRemoved(position: Int)

        fun showPhotoPicker()
    }

    /**
     * A layout resource id, not a column count, inflated for both photo rows and the add tile.
     */
    var spanCount: Int = R.layout.fb_item_rcv_photo

    @SuppressLint("NotifyDataSetChanged")
    var canAddMore = true
        set(value) {
            // Only a real change rebinds, because the item count depends on this flag: 4 paths
            // give 5 items while it is true and 4 while it is false.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val photo: ImageView = view.findViewById(R.id.iv_photo)
        val delete: View = view.findViewById(R.id.iv_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(spanCount, parent, false))

    override fun getItemCount(): Int = paths.size + if (canAddMore) 1 else 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Positions past the last path are the add tile: with 2 paths, that is position 2.
        if (position >= paths.size) {
            holder.photo.setImageResource(R.drawable.fb_ic_add_photo)
            holder.delete.visibility = View.GONE
            holder.itemView.setOnClickListener { listener.showPhotoPicker() }
            return
        }
        // A recycled holder may have been the add tile, so photo rows reset the image, the delete
        // button and the row click.
        holder.photo.setImageURI(Uri.fromFile(File(paths[position])))
        holder.delete.visibility = View.VISIBLE
        // The position is read at click time, so a row that shifted after an earlier removal
        // reports its current index.
        holder.delete.setOnClickListener { listener.onPhotoRemoved(holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener(null)
    }
}
