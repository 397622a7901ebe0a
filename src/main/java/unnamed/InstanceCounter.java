/*
 * Counts constructor calls in one static field shared by every instance.
 */
package unnamed;

public final class InstanceCounter {
    private static int instanceCount;

    public InstanceCounter() {
        instanceCount++;
    }
}
