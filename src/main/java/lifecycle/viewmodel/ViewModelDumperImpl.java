package lifecycle.viewmodel;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The dumper of one owner's loaders: hands on to androidx.loader's manager for the owner, which keeps them in the
 * owner's view model store (the loader library's own implementation is not public).
 */
public class ViewModelDumperImpl extends ViewModelDumper {
    public final LoaderManager loaderManager;

    public <T extends LifecycleOwner & ViewModelStoreOwner> ViewModelDumperImpl(T owner, ViewModelStore store) {
        // The store is the owner's own, which the loader manager reads through the owner.
        loaderManager = LoaderManager.getInstance(owner);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        loaderManager.dump(prefix, fd, writer, args);
    }
}
