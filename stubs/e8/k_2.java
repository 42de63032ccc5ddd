// Stand-in for Firebase datatransport's EncodedPayload (shrunk name k_2): an event's bytes and their encoding.
package e8;

public final class k_2 {
    public final b8.a_2 encoding;
    public final byte[] bytes;

    public k_2(b8.a_2 encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
