/*
 * Handles a tap on a settings language row. It makes the tapped code, possibly null for the
 * default row, the adapter's selection, and asks the adapter to rebind the previously selected row
 * so it returns to unselected styling. It then applies the selected background, text color and
 * icon to the tapped row directly.
 */
package app.list;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.pdfscanner.baselib.data.LanCode;

public final class SelectLanguageClickListener implements View.OnClickListener {
   public final SelectLanguageAdapter adapter;
   public final LanCode data;
   public final RecyclerView.ViewHolder holder;

   @Override
   public final void onClick(View v) {
      SelectLanguageAdapter adapter = this.adapter;
      LanCode data = this.data;
      RecyclerView.ViewHolder holder = this.holder;
      LanCode previous = adapter.selectedLanguage;
      adapter.selectedLanguage = data;
      int size = adapter.languages.size();

      // Refresh the row of the previously selected language
      for (int i = 0; i < size; ++i) {
         // Reference comparison matches null too, so leaving the default row refreshes position 0;
         // only the first match is notified.
         if (adapter.languages.get(i) == previous) {
            adapter.notifyItemChanged(i);
            break;
         }
      }

      holder.itemView.setBackgroundColor(adapter.context.getResources().getColor(R.color.select_language_color));
      SelectLanguageAdapter.SelectLanguageViewHolder viewHolder = (SelectLanguageAdapter.SelectLanguageViewHolder) holder;
      viewHolder.nameView.setTextColor(adapter.context.getResources().getColor(R.color.main_color));
      viewHolder.selectedIcon.setImageResource(R.drawable.ic_choice);
   }

   public SelectLanguageClickListener(SelectLanguageAdapter adapter, LanCode data, RecyclerView.ViewHolder holder) {
      this.adapter = adapter;
      this.data = data;
      this.holder = holder;
   }
}
