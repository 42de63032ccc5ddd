/*
 * Adds vertical space to list items: every item gets the spacing below it, and the first adapter
 * position also gets it above.
 */
package app.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
   public final int spacing;

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
      outRect.set(0, 0, 0, 0);
      outRect.bottom = this.spacing;
      RecyclerView.ViewHolder holder = parent.findContainingViewHolder(view);
      // Views without a holder yield -1 and get only the bottom space. Example: spacing 16 gives
      // item 0 a top of 16 and a bottom of 16, while later items get only a bottom of 16.
      int position = holder != null ? holder.getAdapterPosition() : -1;
      // Only the first item also gets spacing above it
      if (position == 0) {
         outRect.top = this.spacing;
      }

   }

   public SpaceItemDecoration(int spacing) {
      this.spacing = spacing;
   }
}
