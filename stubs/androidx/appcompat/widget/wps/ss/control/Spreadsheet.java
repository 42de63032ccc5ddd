// Stand-in for the office engine's spreadsheet view (a renderer that is not rebuilt): it draws the latest
// snapshot of its sheet that a render task hands it.
package androidx.appcompat.widget.wps.ss.control;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import snapshot.Snapshot;

public class Spreadsheet extends View {
    /** Snapshots waiting to be drawn. */
    public final Snapshots k = new Snapshots();
    private Snapshot shown;

    public Spreadsheet(Context context) {
        super(context);
    }

    /** Draws the snapshot from now on. */
    public void f(Snapshot snapshot) {
        shown = snapshot;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown != null && shown.bitmap != null) {
            canvas.drawBitmap(shown.bitmap, 0, 0, null);
        }
    }

    public static final class Snapshots {
        private Snapshot latest;

        /** Takes the newest snapshot, null when none is waiting. */
        public synchronized Snapshot b() {
            Snapshot snapshot = latest;
            latest = null;
            return snapshot;
        }
    }
}
