/*
 * Click handler for a file row's bookmark control. It flips the FileItem's favorite flag and
 * updates the holder's favoriteAnimView: unfavoriting shows a static icon, while favoriting plays
 * the bookmark.json Lottie animation. It then reports the item and the adapter's sourceType to the
 * adapter's listener.
 */
package app.ui.list;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.home.RecentAndBookmarkRCVAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.models.FileItem;

import com.airbnb.lottie.LottieAnimationView;

public final class BookmarkClickListener implements View.OnClickListener {

  public final RecyclerView.ViewHolder holder;
  public final RecentAndBookmarkRCVAdapter adapter;
  public final FileItem data;

  public BookmarkClickListener(FileItem dataItem, RecyclerView.ViewHolder h, RecentAndBookmarkRCVAdapter adapter) {
    this.data = dataItem;
    this.holder = h;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    FileItem item = data;
    RecyclerView.ViewHolder h = holder;
    RecentAndBookmarkRCVAdapter owner = adapter;
    // The three checks reject null captured values before any state changes.
    AppUtils.checkParameter(item, "$data");
    AppUtils.checkParameter(h, "$holder");
    AppUtils.checkParameter(owner, "this$0");

    // holder must be a RecentAndBookmarkRCVAdapter.RecentBookmarkViewHolder, or the cast throws.
    // The item is updated before the listener runs, so onFavoriteClick sees the new state.
    if (item.isFavorite()) {
      item.setFavorite(false);
      ((RecentAndBookmarkRCVAdapter.RecentBookmarkViewHolder) h).favoriteAnimView.setImageResource(R.drawable.ic_unfavorite);
    } else {
      item.setFavorite(true);
      LottieAnimationView animView = ((RecentAndBookmarkRCVAdapter.RecentBookmarkViewHolder) h).favoriteAnimView;
      // Loading the animation on each favorite replaces the static image set when the item was
      // last unfavorited.
      animView.setAnimation("bookmark.json");
      animView.playAnimation();
    }

    // The adapter's sourceType tells the listener which list the click came from.
    owner.listener.onFavoriteClick(item, owner.sourceType);
  }
}
