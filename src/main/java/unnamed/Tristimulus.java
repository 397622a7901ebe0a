package unnamed;

/**
 * Class for tristimulus values.
 *
 */
public final class Tristimulus {
    /**
     * Components start at 0, and the no-argument constructor leaves them at 0.
     */
    double valueX = 0;
    double valueY = 0;
    double valueZ = 0;

    /**
     * Creates a Tristimulus with the given values.
     * @param x the x value
     * @param y the y value
     * @param z the z value
     */
    public Tristimulus(final double x, final double y, final double z) {
        valueX = x;
        valueY = y;
        valueZ = z;
    }

    /**
     * Creates empty Tristimulus
     */
    public Tristimulus() { }
}
