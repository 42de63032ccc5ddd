// Stand-in for Firebase datatransport's EncodedPayload (shrunk name k_2), made from an event's bytes and their encoding;
// nothing reads them back.
package e8;

public final class k_2 {
    public k_2(b8.a_2 encoding, byte[] bytes) {
    }
}
