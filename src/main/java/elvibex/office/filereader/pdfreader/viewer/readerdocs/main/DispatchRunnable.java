/*
 * A Runnable whose action depends on kind. Kind 0 treats target as a HomeFragment and payload as a
 * Context, and attaches a debounced SearchClickListener to the fragment's search button if that
 * button exists. Any other kind treats target as a Map.Entry whose key is an OnEventCallback and
 * dispatches payload to it as an EventPayload.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import events.EventPayload;
import events.OnEventCallback;

import java.util.Map;

import viewclick.ViewClickHelper;

public final class DispatchRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final Object payload;

   public DispatchRunnable(Object target, Object payload,  int kind) {
      this.kind = kind;
	  this.target = target;
	  this.payload = payload;
   }
  @Override
   public final void run() {
      switch(this.kind) {
      	case 0:
			HomeFragment fragment = (HomeFragment) this.target;
			Context context = (Context) this.payload;
			if (fragment.getSearchButton() != null) {
				AppCompatImageView searchIcon = fragment.getSearchButton();
				ViewClickHelper.clickWithDebounce(searchIcon, new SearchClickListener(context));
			}
			break;
         default:
            // If target or payload has the wrong type for the chosen kind, the cast throws
            // ClassCastException when run.
            Map.Entry entry = (Map.Entry)this.target;
            EventPayload payloadVal = (EventPayload) this.payload;
            ((OnEventCallback)entry.getKey()).dispatch(payloadVal);
      }
   }
}
