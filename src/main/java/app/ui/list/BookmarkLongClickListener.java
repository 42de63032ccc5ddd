/*
 * Forwards a long press on a file row to the adapter's listener, along with the row's FileItem and
 * the adapter's sourceType.
 */
package app.ui.list;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.home.RecentAndBookmarkRCVAdapter;

import android.view.View;

import app.cache.models.FileItem;

public final class BookmarkLongClickListener implements View.OnLongClickListener {

  public final FileItem data;
  public final RecentAndBookmarkRCVAdapter adapter;

  public BookmarkLongClickListener(RecentAndBookmarkRCVAdapter adapter, FileItem data) {
    this.data = data;
    this.adapter = adapter;
  }

  @Override
  public boolean onLongClick(View v) {
    RecentAndBookmarkRCVAdapter owner = adapter;
    FileItem item = data;
    AppUtils.checkParameter(owner, "this$0");
    AppUtils.checkParameter(item, "$data");
    owner.listener.onItemLongClick(item, owner.sourceType);
    // Returning true consumes the long press, so no ordinary click is delivered after it.
    return true;
  }
}
