package com.lorrabex.windowsBox;

import android.app.Activity;
import android.os.Bundle;

import com.lorrabex.cie_calculator.R;

/**
 * Help screen: tells what each page does.
 */
public class Aide_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Shows the help layout; no views are bound and no state is kept.
		this.setContentView(R.layout.aide);
	}
}
