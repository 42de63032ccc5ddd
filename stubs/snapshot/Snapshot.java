// Stand-in for the office engine's sheet snapshot (a renderer that is not rebuilt): a picture of the part
// of a sheet that is on screen.
package snapshot;

import android.graphics.Bitmap;

public final class Snapshot {
    public final Bitmap bitmap;

    public Snapshot(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
