package lifecycle.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class ViewModelDumper {

    /**
     * Creates a {@link ViewModelDumper} for the given owner.
     * 
     * @param owner the owner whose view model store is used
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> ViewModelDumper of(T owner) {
        // The same owner meets both type bounds and supplies its own view model store, so the
        // dumper reads exactly that store.
        return new ViewModelDumperImpl(owner, owner.getViewModelStore());
    }

    /**
     * Dumps state to the given {@link PrintWriter}.
     */
    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
            PrintWriter writer, String[] args);
}
