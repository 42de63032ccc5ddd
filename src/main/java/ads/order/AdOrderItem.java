package ads.order;

/**
 * The entry of a request list that served an ad: its index, the size of the list and its key in
 * the order ("a-i-h", "admob-b-..." and so on).
 */
public final class AdOrderItem {
    public final int position;
    public final int size;
    public final String order;

    public AdOrderItem(int position, int size, String order) {
        this.position = position;
        this.size = size;
        this.order = order;
    }
}
