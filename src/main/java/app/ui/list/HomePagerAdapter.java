/*
 * Adapter for a two-page pager in which each page holds a RecyclerView of FileItems and an
 * empty-state view. Page ids 10 and 11 map to positions and array indexes 0 and 1. setPageData
 * stores each page's list, and refreshPage pushes that list into a lazily created
 * RecentAndBookmarkRCVAdapter, switching between the list and the empty view. onBindViewHolder
 * records each page's holder and root view and reports the page id to PageChangeListener. A page
 * must be bound before refreshPage can show anything on it.
 */
package app.ui.list;

import app.util2.AppUtils;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.home.RecentAndBookmarkRCVAdapter;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.NotScrollLayoutManager;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cache.models.FileItem;

import uitask.UiTaskHelper;

import java.util.ArrayList;

public final class HomePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;

   public final RecentAndBookmarkRCVAdapter.OnItemActionListener listener;

   public final PageChangeListener pageListener;

   public final LayoutInflater inflater;

   /**
    * One inner adapter per page, at index 0 for id 10 and index 1 for id 11. Each stays null until
    * refreshPage first shows non-empty data for that page.
    */
   public final RecentAndBookmarkRCVAdapter[] adapters;

   /**
    * Root views of bound pages by position; each is null until that page is bound.
    */
   public View[] views;
   public ArrayList<FileItem> firstList;
   public ArrayList<FileItem> secondList;
   /**
    * Holders keyed by position 0 or 1, filled by onBindViewHolder and read by refreshPage.
    */
   public SparseArray<HomePageViewHolder> holders;

   public HomePagerAdapter(Context context, RecentAndBookmarkRCVAdapter.OnItemActionListener listener, PageChangeListener pageListener) {
      this.context = context;
      this.listener = listener;
      this.pageListener = pageListener;
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      AppUtils.checkExpressionValue(layoutInflater, "from(context)");
      this.inflater = layoutInflater;
      RecentAndBookmarkRCVAdapter[] pageAdapters = new RecentAndBookmarkRCVAdapter[2];
      for (int i = 0; i < 2; i++) {
         pageAdapters[i] = null;
      }

      this.adapters = pageAdapters;
      View[] pageViews = new View[2];
      for (int i = 0; i < 2; i++) {
         pageViews[i] = null;
      }

      this.views = pageViews;
      this.firstList = new ArrayList<>();
      this.secondList = new ArrayList<>();
      this.holders = new SparseArray<>(2);
   }

   public final View getPageView(int pageId) {
      boolean inRange;
      // Takes a position, 0 or 1, not a page id. Anything else, including 10 and 11, yields null.
      if (pageId >= 0 && pageId < this.views.length) {
         inRange = true;
      } else {
         inRange = false;
      }

      return !inRange ? null : this.views[pageId];
   }

   public final void setPageData(int pageId, ArrayList<FileItem> data) {
      AppUtils.checkParameter(data, "data");
      // Id 10 replaces firstList and 11 replaces secondList; any other id is ignored. The list is
      // stored by reference, and the screen only changes on the next refreshPage.
      if (pageId != 10) {
         if (pageId == 11) {
            this.secondList = data;
         }
      } else {
         this.firstList = data;
      }

   }

   public final boolean isPageEmpty(int pageId) {
      // Unknown ids and pages whose adapter has not been created count as empty. The check uses
      // the adapter's current data, not the list given to setPageData.
      if (pageId != 10) {
         if (pageId != 11) {
            return true;
         }
         RecentAndBookmarkRCVAdapter adapter = this.adapters[1];
         return adapter != null ? adapter.dataList.isEmpty() : true;
      }
      RecentAndBookmarkRCVAdapter adapter = this.adapters[0];
      return adapter != null ? adapter.dataList.isEmpty() : true;
   }

   public final void refreshPage(int pageId) {
      ArrayList<FileItem> data;
      // Unknown ids get a fresh empty list. Because index falls back to 0 for anything but 11,
      // they put page 0 into its empty state.
      if (pageId != 10) {
         if (pageId != 11) {
            data = new ArrayList<>();
         } else {
            data = this.secondList;
         }
      } else {
         data = this.firstList;
      }

      int index = 0;
      if (pageId == 11) {
         index = 1;
      }

      // Returns before the page-selected callback if onBindViewHolder has not yet stored this
      // page's holder.
      HomePageViewHolder holder = this.holders.get(index);
      if (holder == null) {
         return;
      }

      // Empty data hides the list. An existing adapter still receives the empty list, so
      // isPageEmpty reports true, but no adapter is created here.
      if (data.isEmpty()) {
         holder.list.setVisibility(View.GONE);
         holder.emptyView.setVisibility(View.VISIBLE);
         RecentAndBookmarkRCVAdapter adapter = this.adapters[index];
         if (adapter != null) {
            adapter.animated = false;
            adapter.dataList = data;
            adapter.notifyDataSetChanged();
         }
      } else {
         holder.list.setVisibility(View.VISIBLE);
         holder.emptyView.setVisibility(View.GONE);
         RecentAndBookmarkRCVAdapter adapter = this.adapters[index];
         if (adapter == null) {
            adapter = new RecentAndBookmarkRCVAdapter(this.context, pageId, data, this.listener);
            this.adapters[index] = adapter;
         }

         // The adapter, the layout manager and the entry animation are attached only the first
         // time; later refreshes reuse them.
         if (holder.list.getAdapter() == null) {
            holder.list.setAdapter(adapter);
            holder.list.setLayoutManager(new NotScrollLayoutManager(this.context, 1, false));
            UiTaskHelper.startLayoutAnimation(holder.list, R.anim.list_layout_animation);
         }

         adapter.animated = false;
         adapter.dataList = data;
         adapter.notifyDataSetChanged();
      }

      // Reports the requested id, even an unknown one, after the page's views have been updated.
      this.pageListener.onPageSelected(pageId);
   }

   public final void addFileToPage(Integer pageFrom, FileItem fileModel) {
      AppUtils.checkParameter(fileModel, "fileModel");
      RecentAndBookmarkRCVAdapter adapter;
      // Id 10 refreshes the item in page 0's adapter, 11 in page 1's, and null or any other id in
      // both. Pages without an adapter are skipped, and null is tested before unboxing.
      if (pageFrom != null && pageFrom == 10) {

         adapter = this.adapters[0];
         if (adapter == null) {
            return;
         }
      } else if (pageFrom == null || pageFrom != 11) {

         adapter = this.adapters[0];
         if (adapter != null) {
            adapter.refreshItem(fileModel);
         }

         adapter = this.adapters[1];
         if (adapter == null) {
            return;
         }
      } else {

         adapter = this.adapters[1];
         if (adapter == null) {
            return;
         }
      }

      adapter.refreshItem(fileModel);
   }

   @Override
   public int getItemCount() {
      // There are always exactly two pages.
      return 2;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      AppUtils.checkParameter(holder, "holder");
      // A holder of any other type is ignored, and no page-selected callback fires for it.
      if (holder instanceof HomePageViewHolder) {
         ((SparseArray) this.holders).put(position, holder);
         if (position == 0) {
            this.views[0] = holder.itemView;
         } else if (position == 1) {
            this.views[1] = holder.itemView;
         }
      } else {
         return;
      }

      int pageId;
      // Position 0 is page id 10; every other position maps to 11.
      if (position == 0) {
         pageId = 10;
      } else {
         pageId = 11;
      }

      // Each bind reports its page as selected, so the listener hears from both pages as the pager
      // binds them.
      this.pageListener.onPageSelected(pageId);
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      AppUtils.checkParameter(parent, "parent");
      // Both pages are inflated from the same layout.
      View view = this.inflater.inflate(R.layout.item_vp_home_recent_and_bookmark, parent, false);
      AppUtils.checkExpressionValue(view, "layoutInflater.inflate(R…_bookmark, parent, false)");
      return new HomePageViewHolder(view);
   }

   public interface PageChangeListener {
      void onPageSelected(int pageId);
   }

   /**
    * Holds the page's list and its empty-state view, both looked up in the inflated layout. The
    * cast throws if rcv_list is not a RecyclerView.
    */
   public static final class HomePageViewHolder extends RecyclerView.ViewHolder {
      public final RecyclerView list;
      public final View emptyView;

      public HomePageViewHolder(View view) {
         super(view);
         View found = view.findViewById(R.id.rcv_list);
         AppUtils.checkExpressionValue(found, "itemView.findViewById(R.id.rcv_list)");
         this.list = (RecyclerView) found;
         found = view.findViewById(R.id.cl_empty);
         AppUtils.checkExpressionValue(found, "itemView.findViewById(R.id.cl_empty)");
         this.emptyView = found;
      }
   }
}
