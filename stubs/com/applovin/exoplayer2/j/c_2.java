// Stand-in for the track selector of the player AppLovin's SDK carries (shrunk name c_2): a track selection read back from
// a Bundle (c_3, made by d): the group and the tracks chosen in it.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class c_2 {
    public static final class c_3 implements g_2 {
        public final int a;
        public final int[] b;

        public c_3(int groupIndex, int[] tracks) {
            this.a = groupIndex;
            this.b = tracks;
        }

        public static c_3 d(Bundle bundle) {
            return new c_3(bundle.getInt("0", -1), bundle.getIntArray("1"));
        }
    }
}
