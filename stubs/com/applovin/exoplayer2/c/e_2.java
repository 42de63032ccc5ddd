// Stand-in for the DecoderCounters of the player AppLovin's SDK carries (shrunk name e_2): a decoder's counts.
package com.applovin.exoplayer2.c;

public final class e_2 {
}
