package cards;

/**
 * Padding that keeps a card's content clear of its shadow, and of its rounded corners when asked.
 */
public final class ShadowMetrics {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float horizontalPadding(float radius, float maxShadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * radius) : maxShadowSize;
    }

    public static float verticalPadding(float radius, float maxShadowSize, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize * 1.5f + (1 - COS_45) * radius) : maxShadowSize * 1.5f;
    }
}
