// Stand-in for AdMob's OnPaidEventListener (play-services-ads, shrunk name r8.l).
package r8;

public interface l_2 {
    void a(g_2 adValue);
}
