/*
 * Search activity that uses the activity_search_file layout and adds no views or listeners of its
 * own. On every start, including a return from another screen, it asks the shared
 * InterstitialFileListManager to show an interstitial if one is available. Launcher.start builds
 * the intent and puts the event code in the "ei_ft" extra.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages;

import app.ads.InterstitialFileListManager;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;
import android.content.Intent;

import app.files.SdPermissionActivityBase;

public final class FileSearchMyPDFActivity extends SdPermissionActivityBase{

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_file;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void onStart() {
        super.onStart();
        InterstitialFileListManager manager = InterstitialFileListManager.factory.getInstance(this);
        manager.showIfAvailable(this);
    }

    public static final class Launcher {
        public static void start(FileSearchMyPDFActivity.Launcher companion, Context context, int eventFile, int mask) {
            // Bit 2 of mask replaces eventFile with 0. For example, mask 2 with eventFile 7 sends
            // 0, while mask 0 sends 7.
            if ((mask & 2) != 0)
                eventFile = 0;
            Intent intent = new Intent(context, FileSearchMyPDFActivity.class);
            intent.putExtra("ei_ft", eventFile);
            context.startActivity(intent);
        }
    }
    public static final FileSearchMyPDFActivity.Launcher companion = new FileSearchMyPDFActivity.Launcher();
    public FileSearchMyPDFActivity() {
        super();
    }
}
