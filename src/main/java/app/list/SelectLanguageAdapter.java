/*
 * Backs the settings language picker, which lists a null entry for the default language followed
 * by a fixed set of codes. The selection is the saved language when one exists and null otherwise,
 * which highlights the default row. A selected row gets main-color text, the chosen icon and a
 * highlight background; other rows get black text on white. Each bind attaches a
 * SelectLanguageClickListener that updates selectedLanguage and restyles rows.
 */
package app.list;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.LanguageManager;

import com.zaldadex.pdfscanner.baselib.data.LanCode;

import java.util.ArrayList;

public final class SelectLanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   public final LayoutInflater layoutInflater;
   public final ArrayList<LanCode> languages;
   public LanCode selectedLanguage;
   public final Context context;

   @Override
   public int getItemCount() {
      return this.languages.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof SelectLanguageViewHolder) {
         LanCode language = this.languages.get(position);
         SelectLanguageViewHolder viewHolder = (SelectLanguageViewHolder) holder;
         TextView nameView = viewHolder.nameView;
         CharSequence localName;
         // A null entry stands for the default (system) language
         if (language == null || (localName = language.getLocalName()) == null) {
            localName = this.context.getText(R.string.default_text);
         }
         nameView.setText(localName);
         // Reference comparison also matches null to null, so with no saved language, the default
         // row at position 0 is the one styled as selected.
         if (language == this.selectedLanguage) {
            viewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.main_color));
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_choice);
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.select_language_color));
         } else {
            viewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.text_black_color));
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_not_choice);
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.white));
         }

         // Every bind attaches a new listener that holds this holder, so a click can restyle the
         // row at once.
         holder.itemView.setOnClickListener(new SelectLanguageClickListener(this, language, holder));
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.layoutInflater.inflate(R.layout.item_rcv_select_language_list, parent, false);
      return new SelectLanguageViewHolder(view);
   }

   public SelectLanguageAdapter(Context context) {
      this.context = context;
      LayoutInflater inflater = LayoutInflater.from(context);
      this.layoutInflater = inflater;
      this.languages = new ArrayList<>();
      // Unlike the first-run list, no reordering happens and no supported-language check is
      // applied.
      LanCode saved = null;
      // Index 0 holds null to represent the default entry, which is rendered with default_text.
      this.languages.add(null);
      this.languages.add(LanCode.EN);
      this.languages.add(LanCode.AR);
      this.languages.add(LanCode.DE);
      this.languages.add(LanCode.ES);
      this.languages.add(LanCode.FA);
      this.languages.add(LanCode.FR);
      this.languages.add(LanCode.IN);
      this.languages.add(LanCode.IT);
      this.languages.add(LanCode.JA);
      this.languages.add(LanCode.KO);
      this.languages.add(LanCode.MS);
      this.languages.add(LanCode.PT_BR);
      this.languages.add(LanCode.RU);
      this.languages.add(LanCode.TR);
      this.languages.add(LanCode.VI);
      this.languages.add(LanCode.ZH_TW);
      this.languages.add(LanCode.ZH_CN);
      // getLanguage is consulted only when a language has been saved; otherwise the null default
      // entry stays selected.
      if (LanguageManager.hasSavedLanguage(context)) {
         saved = LanguageManager.getLanguage(context);
      }

      this.selectedLanguage = saved;
   }

   public static final class SelectLanguageViewHolder extends RecyclerView.ViewHolder {
      public final AppCompatTextView nameView;
      public final AppCompatImageView selectedIcon;

      public SelectLanguageViewHolder(View view) {
         super(view);
         View nameChild = view.findViewById(R.id.tv_name);
         this.nameView = (AppCompatTextView) nameChild;
         View iconChild = view.findViewById(R.id.iv_selected_state);
         this.selectedIcon = (AppCompatImageView) iconChild;
      }
   }
}
