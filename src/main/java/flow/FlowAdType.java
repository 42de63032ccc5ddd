package flow;

/**
 * The order keys' types of the second ad network ("f-b-h", "f-n-r", ...). The app builds no entry
 * of these types, so such keys find nothing in a waterfall.
 */
public final class FlowAdType {
    public static final String FLOW_BANNER = "flow.banner";
    public static final String FLOW_NATIVE = "flow.native";
    public static final String FLOW_NATIVE_2 = "flow.native2";
    public static final String FLOW_INTERSTITIAL = "flow.interstitial";
}
