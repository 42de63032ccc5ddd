package ads.order;

/**
 * The entry of a request list that served an ad: its index and the size of the list.
 */
public final class AdOrderItem {
    public final int position;
    public final int size;

    public AdOrderItem(int position, int size, String order) {
        this.position = position;
        this.size = size;
    }
}
