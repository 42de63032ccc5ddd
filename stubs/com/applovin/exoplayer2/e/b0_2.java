// Stand-in for the default method of the ExtractorsFactory of the player AppLovin's SDK carries (shrunk name b0_2): a stream's
// address and headers leave the choice to the factory's own extractors.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class b0_2 {
    public static h_2[] a(l_2 factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }
}
