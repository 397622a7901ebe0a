package com.lorrabex.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.PagerHost;

public class MyViewPager extends PagerHost {

	private int PageHeight ;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Has no effect; paging cannot be turned off through this call.
	 */
	public final void setPagingEnabled(boolean pagingEnabled) {
		return ;
	}

	public final void setPageHeight(int measuredheight) {
		PageHeight= measuredheight;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Any other mode never intercepts, so the pager does not swipe at all.
		if (mode==3)
		{
			float x=event.getX();
			float y=event.getY();

			// With a height of 1000, touches above y=600 stay with the child fragment and only the
			// lower 40% may swipe.
			boolean inChildFragmentDeadRegion	 = y < PageHeight * 60 / 100 ; //limite à 60% de la hauteur de page

			if (!inChildFragmentDeadRegion)
			{
				return super.onInterceptTouchEvent(event);
			}
			else
				return false;
		}
		else
			return false;

	}

}
