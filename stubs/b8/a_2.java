// Stand-in for Firebase datatransport's Encoding (shrunk name a_2): the name of a payload's encoding.
package b8;

public final class a_2 {
    public final String a;

    public a_2(String name) {
        this.a = name;
    }
}
