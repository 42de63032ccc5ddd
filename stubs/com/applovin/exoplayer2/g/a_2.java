// Stand-in for the Metadata of the player AppLovin's SDK carries (shrunk name a_2): metadata met in a stream.
package com.applovin.exoplayer2.g;

public final class a_2 {
}
