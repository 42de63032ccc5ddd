/*
 * Handles a tap on a first-run language row. It stores the tapped code as the adapter's selection
 * and asks the adapter to rebind the previously selected row so it loses its chosen icon. It then
 * sets the chosen icon on the tapped row directly.
 */
package app.list;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.pdfscanner.baselib.data.LanCode;

public final class FirstLanguageClickListener implements View.OnClickListener {
   public final FirstLanguageAdapter adapter;
   public final LanCode data;
   public final RecyclerView.ViewHolder holder;

   @Override
   public final void onClick(View v) {
      FirstLanguageAdapter adapter = this.adapter;
      LanCode data = this.data;
      RecyclerView.ViewHolder holder = this.holder;
      LanCode previous = adapter.selectedLanguage;
      adapter.selectedLanguage = data;
      int size = adapter.languages.size();

      // Refresh the row of the previously selected language
      for (int i = 0; i < size; ++i) {
         // Only the first row holding the previous code is refreshed; the tapped row is not
         // notified and is updated by hand instead.
         if (adapter.languages.get(i) == previous) {
            adapter.notifyItemChanged(i);
            break;
         }
      }

      ((FirstLanguageAdapter.FirstLanguageViewHolder) holder).selectedIcon.setImageResource(R.drawable.ic_choice);
   }

   public FirstLanguageClickListener(FirstLanguageAdapter adapter, LanCode data, RecyclerView.ViewHolder holder) {
      this.adapter = adapter;
      this.data = data;
      this.holder = holder;
   }
}
