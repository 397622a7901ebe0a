package unnamed;

import android.support.v4.app.FragmentActivity;

/**
 * Base of BaseScreen.
 */
abstract class BaseActivityPage extends FragmentActivity {
}
