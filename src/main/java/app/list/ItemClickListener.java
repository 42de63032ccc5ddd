/*
 * Forwards a tap on a recent or bookmark row to the adapter's click listener, with the row
 * position captured at bind time; it does nothing while no listener is set.
 */
package app.list;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
   public final RecentAndBookmarkAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View v) {
      RecentAndBookmarkAdapter adapter = this.adapter;
      int position = this.position;
      RecentAndBookmarkAdapter.OnItemClickListener listener = adapter.listener;
      if (listener != null) {
         listener.onItemClick(position);
      }

   }

   public ItemClickListener(RecentAndBookmarkAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }
}
