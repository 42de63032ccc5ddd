package app.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List adapter that knows the list showing it, so a redraw asked for while that list lays out its
 * rows is posted to it instead of failing.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public RecyclerView recyclerView;

   public final void attachRecyclerView(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   public final void refreshData() {
      RecyclerView list = this.recyclerView;
      if (list != null && list.isComputingLayout()) {
         list.post(this::notifyDataSetChanged);
      } else {
         notifyDataSetChanged();
      }
   }
}
