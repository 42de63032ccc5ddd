// Stand-in for the office engine's viewer (a renderer that is not rebuilt): the viewer subclasses it to
// hear of a finished load, a load error and zoom changes, and to name a folder for temporary files; its
// MainControl reads the file and makes the page view that getView returns.
package control;

import android.view.View;

import androidx.appcompat.widget.wps.system.MainControl;
import androidx.appcompat.widget.wps.system.beans.pagelist.APageListView;

import java.io.File;

public abstract class OfficeViewer {
    /** Null once disposed. */
    public MainControl mainControl = new MainControl(this);
    /** 0 turns pages sideways, 1 up and down. */
    private int pageMode = 1;

    public OfficeViewer() {
        config.ViewerConfig.isActive = true;
    }

    /** Called on any thread; 0 means out of memory, 2 a file that can't be parsed, 6 a format that isn't read. */
    public abstract void loadError(int errorCode, Throwable throwable);

    /** Called on the main thread once the pages are made. */
    public abstract void onLoadComplete();

    public abstract void onZoomChanged(float zoom);

    public abstract File getTempDir();

    /** The page view, null until a file is read. */
    public View getView() {
        return mainControl != null ? mainControl.getView() : null;
    }

    public int getPageMode() {
        return pageMode;
    }

    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
        View view = getView();
        if (view instanceof APageListView) {
            ((APageListView) view).setPageMode(pageMode);
        }
    }
}
