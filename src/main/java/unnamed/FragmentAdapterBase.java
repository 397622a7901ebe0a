package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter holding one fragment a page.
 */
public abstract class FragmentAdapterBase extends FragmentPagerAdapter {
	public FragmentAdapterBase(FragmentManager fragmentManager) {
		super(fragmentManager);
	}
}
