package cards;

/**
 * Draws the background of card views and sets their padding.
 */
public interface CardBackgroundImpl {
}
