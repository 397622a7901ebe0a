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
     * Creates a Tristimulus; the given values are not used,
     * all components are set to 0.
     * @param x the x value
     * @param y the y value
     * @param z the z value
     */
    public Tristimulus(final double x, final double y, final double z) {
        valueX = 0;
        valueY = 0;
        valueZ = 0;
    }

    /**
     * Creates empty Tristimulus
     */
    public Tristimulus() { }
}
