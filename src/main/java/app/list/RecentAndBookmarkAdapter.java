/*
 * Shows a selectable list of recent or bookmarked files. Each row has a type icon, a name, a
 * date-and-size hint, and a checked or unchecked mark taken from the item's isSelected flag. The
 * adapter never changes isSelected itself; row taps go through ItemClickListener to the externally
 * set OnItemClickListener with the row position. getSelectedItems and isAllSelected read the
 * flags, and removeItems rewrites the backing list in place and redraws everything.
 */
package app.list;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.parse.LocaleDateFormatter;
import app.cache.models.FileItem;

import com.zaldadex.pdfscanner.loglib.CrashLogger;

import format.FileSizeFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RecentAndBookmarkAdapter extends RecyclerView.Adapter {
   public final Context context;
   public ArrayList<FileItem> items;
   /**
    * Set by the owner after construction; while it is null, taps are ignored.
    */
   public OnItemClickListener listener;

   public RecentAndBookmarkAdapter(Context context, ArrayList<FileItem> dataList) {
      super();
      this.context = context;
      this.items = dataList;
   }

   /**
    * Returns a new list of the selected items in display order, or an empty list when none are
    * selected.
    */
   public final ArrayList<FileItem> getSelectedItems() {
      ArrayList<FileItem> selectedItemsList = new ArrayList<>();
      int size = this.items.size();

      for (int i = 0; i < size; ++i) {
         if (this.items.get(i).isSelected) {
            selectedItemsList.add(this.items.get(i));
         }
      }

      return selectedItemsList;
   }

   /**
    * Returns true for an empty list, since no item is found unselected.
    */
   public final boolean isAllSelected() {
      for (FileItem item : this.items) {
         if (!item.isSelected) {
            return false;
         }
      }

      return true;
   }

   /**
    * Keeps only items whose filePath matches none of the given items' paths and whose type is not
    * 100, then refreshes all rows. Returns true only when nothing is kept. Returns false when some
    * items remain, or when any throwable is caught and logged. Example: items with paths a, b and
    * c, and a given list holding b, leave a and c and return false.
    */
   public final boolean removeItems(List<FileItem> items) {
      boolean result = false;
      try {
         // Items that stay: not among the given ones and not ad slots
         ArrayList<FileItem> itemsToRemove = new ArrayList<>();
         int size = this.items.size();

         for (int i = 0; i < size; ++i) {
            if (i < this.items.size()) {
               FileItem data = this.items.get(i);
               boolean found = false;
               Iterator<FileItem> iterator = items.iterator();

               while (iterator.hasNext()) {
                  FileItem it = iterator.next();
                  // Paths are compared with Objects.equals, so two null paths count as a match;
                  // every candidate is checked against the whole given list.
                  if (Objects.equals(data.filePath, it.filePath)) {
                     found = true;
                     break;
                  }
               }

               if (!found && data.fileType != 100) {
                  itemsToRemove.add(data);
               }
            }
         }

         // The same list object is cleared and refilled, so any holder of this reference sees the
         // new contents.
         this.items.clear();
         if (itemsToRemove.isEmpty()) {
            this.notifyDataSetChanged();
            return true;
         }

         this.items.addAll(itemsToRemove);
         this.notifyDataSetChanged();
         return result;
      } catch (Throwable e) {
         CrashLogger.logError(e, "fladfml");
         return false;
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      RecentFileViewHolder viewHolder = (RecentFileViewHolder) holder;
      Object item0 = this.items.get(position);
      FileItem item = (FileItem) item0;
      int iconRes;
      // File type codes -1 to 7 map to fixed icons; any other code, 0 included, gets the generic
      // icon.
      switch (item.fileType) {
      case -1:
         iconRes = R.drawable.ic_notsupport;
         break;
      case 1:
         iconRes = R.drawable.ic_pdf;
         break;
      case 2:
         iconRes = R.drawable.ic_word;
         break;
      case 3:
         iconRes = R.drawable.ic_excel;
         break;
      case 4:
         iconRes = R.drawable.ic_ppt;
         break;
      case 5:
         iconRes = R.drawable.ic_txt;
         break;
      case 6:
         iconRes = R.drawable.ic_img;
         break;
      case 7:
         iconRes = R.drawable.ic_rtf;
         break;
      default:
         iconRes = R.drawable.ic_all;
         break;
      }

      viewHolder.icon.setImageResource(iconRes);
      viewHolder.name.setText(item.fileName);
      // The hint is the localized date and the formatted size, joined by a middle dot with two
      // spaces on each side.
      viewHolder.hint.setText(LocaleDateFormatter.formatDate(this.context, item.modifiedTimestamp) + "  \u00b7  " + FileSizeFormatter.format(this.context, item.fileLength));
      if (item.isSelected) {
         viewHolder.selectIcon.setImageResource(R.drawable.ic_checked);
      } else {
         viewHolder.selectIcon.setImageResource(R.drawable.ic_unchecked);
      }

      // The listener captures the bind-time position rather than reading it at click time.
      viewHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcv_select_recent_and_bookmark, parent, false);
      return new RecentFileViewHolder(view);
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }


   public interface OnItemClickListener {
      void onItemClick(int position);
   }

   public static final class RecentFileViewHolder extends RecyclerView.ViewHolder {
      public final AppCompatImageView icon;
      public final AppCompatTextView name;
      public final AppCompatTextView hint;
      public final AppCompatImageView selectIcon;

      public RecentFileViewHolder(View view) {
         super(view);
         View iconChild = view.findViewById(R.id.iv_icon);
         this.icon = (AppCompatImageView) iconChild;
         View nameChild = view.findViewById(R.id.tv_file_name);
         this.name = (AppCompatTextView) nameChild;
         View hintChild = view.findViewById(R.id.tv_file_hint);
         this.hint = (AppCompatTextView) hintChild;
         View selectChild = view.findViewById(R.id.iv_select);
         this.selectIcon = (AppCompatImageView) selectChild;
      }
   }
}
