/*
 * A ViewPager that only takes over touches on the lower part of the page, leaving the rest to the
 * pages' own views.
 */
package com.lorrabex.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	private int PageHeight ;
	private int mode;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setPagingEnabled(boolean pagingEnabled) {
		return ;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setPageHeight(int measuredheight) {
		PageHeight= measuredheight;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Until setMode(3) is called, mode is 0 and no touch is ever intercepted.
		if (mode==3)
		{
			float x=event.getX();
			float y=event.getY();

			// Integer math on the stored height: with 1000 px, touches above y = 600 go to the
			// child views and only the lower 400 px can start a swipe.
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
