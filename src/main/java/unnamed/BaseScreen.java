package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Adds no members to FragmentActivity.
 */
final class BaseScreen extends FragmentActivity {

}
