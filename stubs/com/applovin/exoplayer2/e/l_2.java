// Stand-in for the ExtractorsFactory of the player AppLovin's SDK carries (shrunk name l_2): makes the extractors to try on a stream.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l_2 {
    h_2[] createExtractors();

    h_2[] a(Uri uri, Map responseHeaders);
}
