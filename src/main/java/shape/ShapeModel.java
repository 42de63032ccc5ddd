package shape;

/**
 * A shape of a document: a preset outline chosen by its type number, with adjust values as fractions
 * of the bounds (a null entry keeps that slot's default), or a custom outline.
 */
public class ShapeModel {
    public boolean custom;
    public int type;
    public Float[] adjustments;
}
