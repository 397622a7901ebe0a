package unnamed;

/**
 * The sample Lab colour picked on the Delta E page.
 */
public final class SampleLabInput {
}
