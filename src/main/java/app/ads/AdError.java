package app.ads;

/**
 * Why an ad request gave no ad: a message and a code (2 for the app's own reasons, such as low RAM
 * or a list that ran out).
 */
public final class AdError {
    public final String message;
    public final int code;

    public AdError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    @Override
    public String toString() {
        return message + " (" + code + ")";
    }
}
