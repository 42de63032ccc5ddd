package kind;

/**
 * The types of the self-promotion entries that the order key "s" picks.
 */
public final class SlotKind {
    public static final String BANNER_SLOT = "kind.SelfAdCard";
    public static final String NATIVE_SLOT = "kind.SelfAdCard";
}
