// Stand-in for the Extractor of the player AppLovin's SDK carries (shrunk name h_2): reads samples out of a container format.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
