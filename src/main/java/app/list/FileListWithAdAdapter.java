/*
 * Extends the file list adapter so that rows whose item has file type 100 are shown as native ad
 * slots, and all other rows as recent-file rows. getItemViewType picks the type from dataList2,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder either asks the native
 * banner manager to attach an ad into the slot's container or binds the file through the base
 * class. setDataList keeps dataList2 and the inherited dataList pointing at the same list.
 */
package app.list;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.FileListAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeBannerFileListManager;
import app.ads.parse.LocaleDateFormatter;
import app.cache.models.FileItem;

import format.FileSizeFormatter;

import java.util.ArrayList;

public class FileListWithAdAdapter extends FileListAdapter {
   public final Activity activity;
   public ArrayList<FileItem> dataList2;

   /**
    * The row subtitle is the localized modification date and the formatted file size, joined by a
    * single space.
    */
   @Override
   public String getHint(FileItem data) {
      return LocaleDateFormatter.formatDate(this.activity, data.modifiedTimestamp) + " " + FileSizeFormatter.format(this.activity, data.fileLength);
   }

   @Override
   public int getItemViewType(int position) {
      if (this instanceof FileListWithAdAdapter) {
         FileListWithAdAdapter adapter = (FileListWithAdAdapter) this;
      }
      // Type 100 marks an ad slot, everything else is a file row
      return position >= 0 && position < this.dataList2.size() && this.dataList2.get(position).fileType == 100 ? 100 : 101;
   }

   /**
    * Both list fields must reference the same list, because view types come from dataList2 but
    * bound items come from dataList; refreshData then redraws.
    */
   public void setDataList(ArrayList<FileItem> dataList) {
      this.dataList2 = dataList;
      this.dataList = dataList;
      refreshData();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
      if (holder instanceof FileListWithAdAdapter.AdViewHolder) {
         // Ad rows bind no FileItem; the slot's LinearLayout is handed to the shared manager
         // instance.
         NativeBannerFileListManager.factory.getInstance(this.activity).attachAd(this.activity, ((FileListWithAdAdapter.AdViewHolder) holder).adContainer);
      } else {
         if (holder instanceof FileListAdapter.FileListViewHolder) {
            Object item = this.dataList.get(position);
            FileItem data = (FileItem) item;
            this.bindFileItem((FileListAdapter.FileListViewHolder) holder, data, position);
         }

      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder;
      View view;
      if (viewType == 100) {
         view = this.inflater.inflate(R.layout.item_file_list_ad, parent, false);
         viewHolder = new FileListWithAdAdapter.AdViewHolder(view);
      } else {
         view = this.inflater.inflate(R.layout.item_recent_file_list, parent, false);
         viewHolder = new FileListAdapter.FileListViewHolder(view);
      }

      return viewHolder;
   }

   public FileListWithAdAdapter(Activity activity, ArrayList<FileItem> dataList, FileListAdapter.FileListListener listener, int type) {
      super(activity, dataList, listener);
      this.activity = activity;
      this.dataList2 = dataList;
   }

   public static final class AdViewHolder extends RecyclerView.ViewHolder {
      public final LinearLayout adContainer;

      public AdViewHolder(View view) {
         super(view);
         View container = view.findViewById(R.id.ll_ad);
         this.adContainer = (LinearLayout) container;
      }
   }
}
