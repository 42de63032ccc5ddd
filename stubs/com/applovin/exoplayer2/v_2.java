// Stand-in for the Format of the player AppLovin's SDK carries (shrunk name v_2): the format of a media track.
package com.applovin.exoplayer2;

public final class v_2 {
}
