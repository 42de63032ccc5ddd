// Stand-in for the DecoderReuseEvaluation of the player AppLovin's SDK carries (shrunk name h_2): whether a decoder is kept for a new format.
package com.applovin.exoplayer2.c;

public final class h_2 {
}
