package unnamed;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The view pager, with the swipe mode MyViewPager reads.
 */
public class PagerHost extends ViewPager {
	protected int mode;

	public PagerHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}
}
