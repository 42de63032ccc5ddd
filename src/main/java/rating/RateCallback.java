package rating;

/**
 * The answers of the star dialog: five stars, fewer, and the dialog closing.
 */
public interface RateCallback {
    void onRatePositive(int star);

    void onRateNegative(int star);

    void onClosed();
}
