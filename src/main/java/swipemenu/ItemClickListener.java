/*
 * Callback that receives a clicked view and its position in the list.
 */
package swipemenu;

import android.view.View;

public interface ItemClickListener {
    public void onItemClick(View view, int position);
}
