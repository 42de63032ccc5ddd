// Stand-in for Firebase datatransport's Encoding (shrunk name a_2), made from the name of a payload's encoding; nothing
// reads it back.
package b8;

public final class a_2 {
    public a_2(String name) {
    }
}
