/*
 * Runnable that copies a row's measured height into the adapter's scrollPosition field.
 */
package app.ui.list;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.home.RecentAndBookmarkRCVAdapter;

import androidx.recyclerview.widget.RecyclerView;

public final class HeightMeasureTask implements Runnable {

  public final RecentAndBookmarkRCVAdapter adapter;
  public final RecyclerView.ViewHolder holder;

  public HeightMeasureTask(final RecentAndBookmarkRCVAdapter adapter, final RecyclerView.ViewHolder h) {
    this.adapter = adapter;
    this.holder = h;
  }

  @Override
  public void run() {
    RecentAndBookmarkRCVAdapter owner = adapter;
    RecyclerView.ViewHolder holder = this.holder;
    AppUtils.checkParameter(owner, "this$0");
    AppUtils.checkParameter(holder, "$holder");
    // Reads 0 if the item view has not been measured yet, so this only gives a useful value once a
    // measure pass has happened.
    owner.scrollPosition = holder.itemView.getMeasuredHeight();
  }
}
