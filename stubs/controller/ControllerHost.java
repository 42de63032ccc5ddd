// Stand-in for a library's controller host whose delegate keeps the callbacks registered with it; the app's merged
// runnable registers one in a branch that no screen posts.
package controller;

import java.util.ArrayList;
import java.util.List;

public class ControllerHost {
    public final Delegate delegate = new Delegate();

    public static final class Delegate {
        public final List<ControllerCallback> callbacks = new ArrayList<>();

        public void register(ControllerCallback callback) {
            callbacks.add(callback);
        }
    }
}
