package unnamed;

import android.support.v4.app.Fragment;

/**
 * A fragment as BackStackState refers to it: with the index in the fragment manager's active list,
 * which the library keeps package-private.
 */
public class BaseFragment extends Fragment {
	/**
	 * -1 until an index in the manager's active list is set.
	 */
	int index = -1;
}
