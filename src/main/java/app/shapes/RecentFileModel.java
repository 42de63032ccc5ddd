package app.shapes;

/**
 * Marks the legacy variant of ShapeBuilder's view helpers, which ShapeBuilder.isLegacy tells apart.
 */
public interface RecentFileModel {
}
