package app.db.model;

/**
 * Width and height start at zero until assigned.
 */
public class Dimensions {
    public float width = 0;
    public float height = 0;
}
