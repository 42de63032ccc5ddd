// Stand-in for the callback a library's controller host hands its delegate (see ControllerHost).
package controller;

public class ControllerCallback {
    public ControllerCallback(ControllerHost host) {
    }
}
