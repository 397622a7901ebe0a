/*
 * Hosts the four fragments below as swipeable pages in a MyViewPager. onCreate builds the fragment
 * list and sizes the pager's touch zone from the screen height. It then puts the pager in mode 3
 * and attaches a ListBackedAdapter over the list. The state save and restore overrides only defer
 * to the base class.
 */
package com.lorrabex.fragment;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.Display;
import android.view.WindowManager;

import com.lorrabex.cie_calculator.R;

import java.util.List;
import java.util.Vector;

import unnamed.ColorPickerFragment;
import unnamed.DeltaEFragment;
import unnamed.HomeFragment;
import unnamed.ListBackedAdapter;
import unnamed.SpectralFragment;

public class FragmentsSliderActivity extends FragmentActivity {

	private MyViewPager viewPager;
	private FragmentPagerAdapter pagerAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		super.setContentView(R.layout.viewpager);


		// List order is page order, so index 0 is the first page shown.
		List<Fragment> fragments = new Vector<Fragment>();
		fragments.add(Fragment.instantiate(this, HomeFragment.class.getName() ));
		fragments.add(Fragment.instantiate(this, DeltaEFragment.class.getName() ));
		fragments.add(Fragment.instantiate(this, ColorPickerFragment.class.getName() ));		
		fragments.add(Fragment.instantiate(this, SpectralFragment.class.getName() ));

		viewPager = (MyViewPager) findViewById(R.id.viewpager);
		{
			// getting size of screen to set the page height for accurate
			// swiping
			int Measuredheight;
			Point size = new Point();
			WindowManager w = getWindowManager();

			// Display.getSize needs API 11 or later, and older releases read getHeight instead.
			// Both give the display height in pixels, which MyViewPager uses for its 60% split.
			if (Build.VERSION.SDK_INT >= 11) {
				w.getDefaultDisplay().getSize(size);
				Measuredheight = size.y;
			} else {
				Display d = w.getDefaultDisplay();
				Measuredheight = d.getHeight();
			}
			viewPager.setPageHeight(Measuredheight);
			// Mode 3 is the only mode in which MyViewPager intercepts touches at all.
			viewPager.setMode(3);
		}
		pagerAdapter = new ListBackedAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPagingEnabled(true);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
