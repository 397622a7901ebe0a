/*
 * Holds one double in a package-visible field; no methods act on it.
 */
package unnamed;

public final class ValueHolder {
    double value;
}
