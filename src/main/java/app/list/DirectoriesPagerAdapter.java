package app.list;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.DirectoriesAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.models.FileItem;

import java.util.ArrayList;

/**
 * The two pages of the directories screen: position 0 lists the storage (folders as folders),
 * position 1 all documents (every entry as a file). A page shows a copy of dataList as it was when
 * the page was last bound, or an empty view.
 */
public final class DirectoriesPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final Context context;
   public final DirectoriesAdapter.DirectoriesListener listener;
   public ArrayList<FileItem> dataList = new ArrayList<>();

   public DirectoriesPagerAdapter(Context context, DirectoriesAdapter.DirectoriesListener listener) {
      this.context = context;
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return 2;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_vp_directories, parent, false);
      return new DirectoriesPageViewHolder(view, new DirectoriesAdapter(context, listener));
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      DirectoriesPageViewHolder page = (DirectoriesPageViewHolder) holder;
      page.adapter.setDisplayMode(position == 0 ? 1 : 2);
      // A copy, as the screen clears and refills its lists while it loads them again.
      page.adapter.setItems(new ArrayList<>(dataList));
      page.adapter.notifyDataSetChanged();
      page.list.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
      page.emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
   }

   public static final class DirectoriesPageViewHolder extends RecyclerView.ViewHolder {
      public final RecyclerView list;
      public final View emptyView;
      public final DirectoriesAdapter adapter;

      public DirectoriesPageViewHolder(View view, DirectoriesAdapter adapter) {
         super(view);
         this.list = view.findViewById(R.id.rcv_list);
         this.emptyView = view.findViewById(R.id.cl_empty);
         this.adapter = adapter;
         list.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false));
         list.setAdapter(adapter);
      }
   }
}
