package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * A page of the pager; activity is the host it is attached to.
 */
public class BaseFragment extends Fragment {
	protected HostActivity activity;
	int index = -1;

	public static BaseFragment instantiate(Context context, String className) {
		return (BaseFragment) Fragment.instantiate(context, className);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (HostActivity) activity;
	}
}
