/*
 * Backs the first-run language picker: it builds a fixed list of language codes, chooses the
 * selected one, and renders each row with its local name and a chosen or not-chosen icon. The
 * constructor picks the saved language only when the application context is a LanguageProvider
 * whose supported list contains it; otherwise it picks English. It then moves that choice to the
 * front. Each bound row gets a FirstLanguageClickListener that changes selectedLanguage on this
 * adapter and refreshes the previous row.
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

import app.language.LanguageProvider;

import java.util.ArrayList;
import java.util.List;

public final class FirstLanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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
      if (holder instanceof FirstLanguageViewHolder) {
         Object item = this.languages.get(position);
         final LanCode language = (LanCode) item;
         FirstLanguageViewHolder viewHolder = (FirstLanguageViewHolder) holder;
         TextView nameView = viewHolder.nameView;
         CharSequence localName = language.getLocalName();
         // A language without a local name shows the default_text string.
         nameView.setText(localName == null ? this.context.getText(R.string.default_text) : localName);
         // The row whose entry is the same object as selectedLanguage shows ic_choice; all other
         // rows show ic_not_choice.
         if (language == this.selectedLanguage) {
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_choice);
         } else {
            viewHolder.selectedIcon.setImageResource(R.drawable.ic_not_choice);
         }

         // A new listener is attached on every bind and carries this holder, so a click can
         // repaint its icon immediately.
         holder.itemView.setOnClickListener(new FirstLanguageClickListener(this, language, holder));
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = this.layoutInflater.inflate(R.layout.item_rcv_first_select_language_list, parent, false);
      return new FirstLanguageViewHolder(view);
   }

   public FirstLanguageAdapter(Context context) {
      this.context = context;
      LayoutInflater inflater = LayoutInflater.from(context);
      this.layoutInflater = inflater;
      this.languages = new ArrayList<>();
      // English is both the fallback selection and the first entry before reordering.
      LanCode defaultLanguage = LanCode.EN;
      this.languages.add(defaultLanguage);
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
      // The saved code is used only if the application reports it as supported; a missing provider
      // or a null supported list counts as unsupported.
      LanCode savedLanguage = LanguageManager.getLanguage(context);
      Context appContext = context.getApplicationContext();
      LanguageProvider provider = appContext instanceof LanguageProvider ? (LanguageProvider) appContext : null;
      List<LanCode> supported;
      boolean contains;
      if (provider != null && (supported = provider.getSupportedLanguages()) != null) {
         contains = supported.contains(savedLanguage);
      } else {
         contains = false;
      }

      this.selectedLanguage = contains ? savedLanguage : defaultLanguage;
      // Move the selected language to the top of the list
      ArrayList<LanCode> reordered = new ArrayList<>(this.languages.size());
      reordered.add(this.selectedLanguage);

      for (LanCode it : this.languages) {
         if (it != this.selectedLanguage) {
            reordered.add(it);
         }
      }

      // The final field's list is refilled in place rather than replaced.
      this.languages.clear();
      this.languages.addAll(reordered);
   }

   public static final class FirstLanguageViewHolder extends RecyclerView.ViewHolder {
      public final AppCompatTextView nameView;
      public final AppCompatImageView selectedIcon;

      public FirstLanguageViewHolder(View view) {
         super(view);
         View nameChild = view.findViewById(R.id.tv_name);
         this.nameView = (AppCompatTextView) nameChild;
         View iconChild = view.findViewById(R.id.iv_selected_state);
         this.selectedIcon = (AppCompatImageView) iconChild;
      }
   }
}
