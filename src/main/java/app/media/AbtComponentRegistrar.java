/*
 * Holds a singleton component factory plus four unrelated static helpers that share no state. The
 * factory's only callback passes the container straight to AbtRegistrar to build the component.
 */
package app.media;

import com.google.firebase.abt.component.AbtRegistrar;

import java.util.ArrayList;

import v1.Item;

public final class AbtComponentRegistrar implements qb.e_2 {
    public static final AbtComponentRegistrar INSTANCE = new AbtComponentRegistrar();

    /**
     * Scales the gap from start to end by factor: start 2, end 10 and factor 0.5 give 4. A null
     * start throws NullPointerException when it is unboxed.
     */
    public static float scaledDifference(Float start, float end, float factor) {
        return (end - start) * factor;
    }

    /**
     * Cuts begin characters from the front and endTrim characters from the back, so "abcdef" with
     * begin 1 and endTrim 2 gives "bcd". Throws if the two bounds cross.
     */
    public static String trimmedSubstring(String text, int endTrim, int begin) {
        return text.substring(begin, text.length() - endTrim);
    }

    public static StringBuilder concatToBuilder(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Adds item to list and returns a new empty Item for the caller to fill next.
     */
    public static Item addAndCreateNext(ArrayList list, Item item) {
        list.add(item);
        return new Item();
    }

    // 交给 AbtRegistrar 创建组件
    @Override
    public Object a(qb.c_2 container) {
        return AbtRegistrar.a(container);
    }
}
