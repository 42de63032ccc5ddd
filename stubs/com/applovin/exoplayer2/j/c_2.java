// Stand-in for the track selector of the player AppLovin's SDK carries (shrunk name c_2): a track selection read back from
// a Bundle (c_3, made by d).
package com.applovin.exoplayer2.j;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class c_2 {
    public static final class c_3 implements g_2 {
        public static c_3 d(Bundle bundle) {
            return new c_3();
        }
    }
}
