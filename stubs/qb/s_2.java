// Stand-in for Firebase components' OptionalProvider (shrunk name s_2): only the class-initialisation marker c that the shrinker left in a merged handler.
package qb;

public final class s_2 {
    public static int c;
}
