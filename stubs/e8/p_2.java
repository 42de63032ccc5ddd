// Stand-in for Firebase datatransport's TransportContext (shrunk name p_2): the backend events are sent to.
package e8;

public final class p_2 {
    public final String backendName;

    public p_2(String backendName) {
        this.backendName = backendName;
    }
}
