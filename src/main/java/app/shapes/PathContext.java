package app.shapes;

/**
 * Where a path is being drawn: a translation moves what follows.
 */
public interface PathContext {
    void translate(float dx, float dy);
}
