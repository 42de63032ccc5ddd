// Stand-in for AdMob's wrapper of an OnPaidEventListener (play-services-ads, shrunk name x8.b3).
package x8;

import r8.l_2;

public final class b3_2 {
    public b3_2(l_2 listener) {
    }
}
