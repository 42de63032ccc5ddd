// Stand-in for the VideoFrameReleaseHelper of the player AppLovin's SDK carries (shrunk name m): keeps the display's vsync
// period, which its display listener (b_2.a_2) updates.
package com.applovin.exoplayer2.m;

import android.view.Display;

public final class m {
    /** Nanoseconds between two vsyncs, or 0 while no display is known. */
    public long a;

    public static void a(m helper, Display display) {
        helper.a = display == null ? 0 : (long) (1_000_000_000L / display.getRefreshRate());
    }

    public static final class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
