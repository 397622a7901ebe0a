/*
 * Holds the determinant that MatrixInverter.invert stores on each call.
 */
package unnamed;

public final class Determinant {
    double value;
}
