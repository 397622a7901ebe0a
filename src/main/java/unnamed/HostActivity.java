package unnamed;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * The activity the pages live in, with its support fragment manager.
 */
public class HostActivity extends FragmentActivity {
	protected final FragmentManager fragmentManager = getSupportFragmentManager();
}
