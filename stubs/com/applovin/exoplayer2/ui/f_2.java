// Stand-in for the player control view that AppLovin's SDK carries (shrunk name f_2): u is the progress update it
// posts to itself and b hides it. The player UI is not rebuilt, so neither has anything to do.
package com.applovin.exoplayer2.ui;

public class f_2 {
    public static void u(f_2 view) {
    }

    public void b() {
    }
}
