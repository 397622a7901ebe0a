package unnamed;

/**
 * The reference Lab colour picked on the Delta E page.
 */
public final class ReferenceLabInput {
}
