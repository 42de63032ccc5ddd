// Stand-in for AdMob's AdValue (play-services-ads, shrunk name r8.g): what an ad earned. Placeholder ads
// earn nothing, so the stand-in never reports one.
package r8;

public final class g_2 {
}
