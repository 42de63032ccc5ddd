// Stand-in for the callback a library's controller host hands its delegate (see ControllerHost).
package controller;

public class ControllerCallback {
    public final ControllerHost host;

    public ControllerCallback(ControllerHost host) {
        this.host = host;
    }
}
