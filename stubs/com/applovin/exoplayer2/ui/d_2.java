// Stand-in for a view of the player UI that AppLovin's SDK carries (shrunk name d_2): its static a is the update
// the view posts to itself. The player UI is not rebuilt; the update has nothing to redraw.
package com.applovin.exoplayer2.ui;

public class d_2 {
    public static void a(d_2 view) {
    }
}
