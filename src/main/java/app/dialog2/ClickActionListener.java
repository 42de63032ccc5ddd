/*
 * Click handler that dispatches on kind. Kind 0 closes a LoadFileErrorDialog through its listener;
 * any other value starts SelectLanMyPDFActivity from MyPDFDebugActivity. The target must be the
 * type the kind expects, or the cast throws on click.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.lan.SelectLanMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFDebugActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util2.AppUtils;

import java.io.Serializable;

public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:

                LoadFileErrorDialog dialog = (LoadFileErrorDialog) this.target;
                AppUtils.checkNotNullParameter(dialog, "this$0");
                // The listener is told first and the dialog is dismissed afterwards, so onClose
                // runs while the dialog is still showing.
                dialog.listener.onClose();
                dialog.dismiss();
                break;
            default:

                Activity activity = (MyPDFDebugActivity) this.target;
                int index = MyPDFDebugActivity.ZERO;
                AppUtils.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, SelectLanMyPDFActivity.class);
                // Both extras are put with null values, so the keys are present in the intent but
                // carry nothing.
                intent.putExtra("es_ofu", (String) null);
                intent.putExtra("eo_tfm", (Serializable) null);
                activity.startActivity(intent);
        }
    }
}
