/*
 * Callback with no arguments, signalled when some operation completes.
 */
package callbacks;

public interface CompleteListener {

    void onComplete();
}
