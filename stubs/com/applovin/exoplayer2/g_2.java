// Stand-in for the Bundleable of the player AppLovin's SDK carries (shrunk name g_2): a value kept in a Bundle, read back by its creator (a_2).
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
    interface a_2<T extends g_2> {
        T fromBundle(Bundle bundle);
    }
}
