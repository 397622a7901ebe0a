/*
 * Opens the help activity from the home page's help button. An instance that is already running is
 * brought to the front instead of a new one being stacked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorrabex.windowsBox.Aide_activity;

final class HelpClickListener implements View.OnClickListener {
	
	private HomeFragment outer;

	HelpClickListener(HomeFragment homeFragment) {
		outer = homeFragment;
	}
	
	@Override
	public final void onClick(View v) {
    	// Call help screen
    	Intent i = new Intent(outer.getActivity(), Aide_activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		outer.startActivity(i);
	}

}
