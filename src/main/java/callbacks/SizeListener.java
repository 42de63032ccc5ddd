/*
 * Callback that receives a width and a height as two ints.
 */
package callbacks;

public interface SizeListener {

    void onSizeSet(int w, int h);
}
