/*
 * Shows each ReasonItem as a chip whose selected state mirrors the item's flag. A tap flips that
 * flag, rebinds the list and then calls onChanged, and getSelectedItems collects the flagged
 * items.
 */
package app.feedback.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feedback.model.ReasonItem
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R

/**
 * The feedback form's reason chips. A tap selects or clears a reason, then onChanged runs.
 * spanCount is the item layout.
 */
class FileListAdapter2(
    private val reasons: List<ReasonItem>,
    private val onChanged: () -> Unit
) : RecyclerView.Adapter<FileListAdapter2.Holder>() {

    /**
     * Despite its name, this holds a layout resource id, which onCreateViewHolder inflates, so set
     * it before any views are created.
     */
    var spanCount: Int = R.layout.fb_item_rcv_reason_type

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_reason)
    }

    /**
     * Returns a new list in the reasons' order, so a caller can keep it without seeing later taps.
     */
    fun getSelectedItems(): ArrayList<ReasonItem> = ArrayList(reasons.filter { it.selected })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(spanCount, parent, false))

    override fun getItemCount(): Int = reasons.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = reasons[position]
        holder.text.text = item.text
        holder.text.isSelected = item.selected
        holder.itemView.setOnClickListener {
            item.selected = !item.selected
            // The whole list is rebound because a chip's look comes only from its item's flag.
            // onChanged runs afterwards, so it sees the new state.
            notifyDataSetChanged()
            onChanged()
        }
    }
}
