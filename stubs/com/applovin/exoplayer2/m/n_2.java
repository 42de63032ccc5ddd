// Stand-in for the video renderer event listener of the player AppLovin's SDK carries (shrunk name n_2), and its event
// dispatcher (a_2), whose c tells the listener of a new input format.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v_2;

public interface n_2 {
    default void onVideoInputFormatChanged(v_2 format, h_2 evaluation) {
    }

    final class a_2 {
        public final n_2 b;

        public a_2(n_2 listener) {
            this.b = listener;
        }

        public static void c(a_2 dispatcher, v_2 format, h_2 evaluation) {
            dispatcher.b.onVideoInputFormatChanged(format, evaluation);
        }
    }
}
