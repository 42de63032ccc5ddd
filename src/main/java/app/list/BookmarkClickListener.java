/*
 * Toggles a file row's favorite flag when its bookmark control is tapped. It then either shows the
 * static unfavorite icon or plays the bookmark animation, and reports the item and its bound
 * position to the adapter's listener.
 */
package app.list;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.FileListAdapter;

import android.view.View;

import app.cache.models.FileItem;

import com.airbnb.lottie.LottieAnimationView;

public final class BookmarkClickListener implements View.OnClickListener {
   public final FileItem data;
   public final FileListAdapter.FileListViewHolder holder;
   public final FileListAdapter adapter;
   public final int position;

   @Override
   public final void onClick(View v) {
      FileItem data = this.data;
      FileListAdapter.FileListViewHolder holder = this.holder;
      FileListAdapter adapter = this.adapter;
      int position = this.position;
      if (data.isFavorite()) {
         data.setFavorite(false);
         holder.favoriteAnim.setImageResource(R.drawable.ic_unfavorite);
      } else {
         data.setFavorite(true);
         LottieAnimationView animationView = holder.favoriteAnim;
         animationView.setAnimation("bookmark.json");
         animationView.playAnimation();
      }

      // This runs after the flag flips, so the listener sees the new favorite state. The position
      // is the value captured when this listener was built, not one looked up at click time.
      adapter.listener.onItemClick(data, position);
   }

   public BookmarkClickListener(FileItem data, FileListAdapter.FileListViewHolder holder, FileListAdapter adapter, int position) {
      this.data = data;
      this.holder = holder;
      this.adapter = adapter;
      this.position = position;
   }
}
