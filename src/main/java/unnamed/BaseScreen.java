package unnamed;

/**
 * Adds no members to BaseActivityPage.
 */
final class BaseScreen extends BaseActivityPage {

}
