// Stand-in for the office engine's control of one open file (a renderer that is not rebuilt): it holds
// the file's path and kind, takes the pages a reader thread made on the main thread, makes the page view
// for them and tells the viewer the load finished or failed.
package androidx.appcompat.widget.wps.system;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.wps.system.beans.pagelist.APageListView;

import control.OfficeViewer;

import java.io.File;
import java.util.List;

public class MainControl {
    public String filePath;
    /** 0 word processing and text, 1 spreadsheet, 2 presentation, 3 PDF. */
    public byte appType;
    /** On the main looper: reader threads hand their results on through it. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final OfficeViewer viewer;
    private APageListView view;
    private boolean disposed;

    public MainControl(OfficeViewer viewer) {
        this.viewer = viewer;
    }

    public View getView() {
        return view;
    }

    public File getTempDir() {
        return viewer.getTempDir();
    }

    /** On the main thread: shows the pages read. */
    public void onPagesRead(List<String> pages) {
        if (disposed) {
            return;
        }
        // The viewer hands the engine no context, so its views live in the application's.
        Context context = ActivityThread.currentApplication();
        view = new APageListView(context);
        view.setPageMode(viewer.getPageMode());
        view.setPages(pages);
        viewer.onLoadComplete();
    }

    public void onReadError(int errorCode, Throwable throwable) {
        if (!disposed) {
            viewer.loadError(errorCode, throwable);
        }
    }

    public void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(null);
        if (view != null) {
            view.r = null;
            view.removeAllViews();
            view = null;
        }
    }
}
