/*
 * Serves one pager page per element of the list given at construction; the list is held by
 * reference, so later changes to it show in getCount.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public final class ListBackedAdapter extends FragmentPagerAdapter {
    private final List items;

    public ListBackedAdapter(FragmentManager fragmentManager, List items) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Fragment getItem(int position) {
        // Each element must be a Fragment, or the cast throws on access.
        return (Fragment) items.get(position);
    }
}
