package cards;

/**
 * A card view as its background implementation sees it.
 */
public interface CardHost {
}
