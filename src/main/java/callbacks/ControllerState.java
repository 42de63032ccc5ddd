package callbacks;

public interface ControllerState {

    /**
     * Called with each event of the feedback screen: 5 submit click, 6 submit done, 7 open.
     */
    void onStateChanged(int state);
}
