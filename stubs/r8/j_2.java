// Stand-in for AdMob's LoadAdError (play-services-ads, shrunk name r8.j): why an ad did not load.
package r8;

public final class j_2 {
    /** The error code. */
    public final int a;
    /** The error message. */
    public final String b;

    public j_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return a + ": " + b;
    }
}
