// Stand-in for the FlagSet of the player AppLovin's SDK carries (shrunk name m): the events that came together.
package com.applovin.exoplayer2.l;

public final class m {
}
