/*
 * Toggles a search result's favorite flag on tap. It shows the static unfavorite icon when the
 * flag is cleared, or plays the bookmark animation when it is set, and then reports the item to
 * the search adapter's listener.
 */
package app.list;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.FileSearchAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.models.FileItem;

import com.airbnb.lottie.LottieAnimationView;

public final class SearchBookmarkClickListener implements View.OnClickListener {
   public final FileItem data;
   public final RecyclerView.ViewHolder holder;
   public final FileSearchAdapter adapter;

   @Override
   public final void onClick(View v) {
      FileItem data = this.data;
      RecyclerView.ViewHolder holder = this.holder;
      FileSearchAdapter adapter = this.adapter;
      if (data.isFavorite()) {
         data.setFavorite(false);
         ((FileSearchAdapter.SearchViewHolder) holder).favoriteAnimation.setImageResource(R.drawable.ic_unfavorite);
      } else {
         data.setFavorite(true);
         // The holder is cast to SearchViewHolder in both branches, so this listener only works on
         // search rows.
         LottieAnimationView animationView = ((FileSearchAdapter.SearchViewHolder) holder).favoriteAnimation;
         animationView.setAnimation("bookmark.json");
         animationView.playAnimation();
      }

      // Called after the flag flips, so the listener receives the item with its new favorite
      // state; no position is passed.
      adapter.listener.onFavoriteClick(data);
   }

   public SearchBookmarkClickListener(FileItem data, RecyclerView.ViewHolder holder, FileSearchAdapter adapter) {
      this.data = data;
      this.holder = holder;
      this.adapter = adapter;
   }
}
