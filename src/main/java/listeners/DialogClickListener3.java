/*
 * Runs one of four unrelated click actions, picked by caseIndex, on a target whose type depends on
 * that index: a splash ad on the debug screen, then the buttons of the delete, sort and
 * ThanksLessFiveDialog dialogs. Pairing an index with the wrong target type throws a
 * ClassCastException at click time. An index outside 0 to 3 does nothing.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import android.view.View;

import app.ads.ThirdPartySplashAd;
import app.dialog2.FileDeleteDialog;
import app.dialog2.SortDialog;
import app.rate.ThanksLessFiveDialog;
import prefs.AppPreferences;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public DialogClickListener3(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) target;
                ThirdPartySplashAd.factory.getInstance(activity).showOrLoad(activity);
                return;
            }
            case 1: {
                // Cancel on the delete confirmation: nothing is deleted.
                ((FileDeleteDialog) target).dismiss();
                return;
            }
            case 2: {
                // OK on the sort dialog: the choice is saved, then the list is told to re-sort.
                SortDialog dialog = (SortDialog) target;
                AppPreferences prefs = AppPreferences.getInstance(dialog.getContext());
                // The sort field and the order are stored as two separate preferences.
                prefs.setSortType(dialog.sortField);
                prefs.setSortOrder(dialog.sortOrder);
                // A null listener is allowed: the choice is still saved, but nothing is told.
                if (dialog.listener != null) {
                    dialog.listener.onChanged();
                }
                dialog.dismiss();
                return;
            }
            case 3: {
                ThanksLessFiveDialog this_ = (ThanksLessFiveDialog) target;
                // Only dismisses; nothing is saved or reported.
                this_.dismiss();
                return;
            }
        }
    }
}
