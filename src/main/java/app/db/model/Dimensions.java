package app.db.model;

/**
 * The picker's height/width ratio bounds; zero until assigned (zero disables a bound).
 */
public class Dimensions {
    public float minRatio = 0;
    public float maxRatio = 0;
}
