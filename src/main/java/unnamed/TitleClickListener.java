/*
 * Shows the about dialog, with no tag, through the home fragment's fragment manager when the title
 * is tapped.
 */
package unnamed;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
	
	private HomeFragment outer;

	TitleClickListener(HomeFragment homeFragment) {
		outer = homeFragment;
	}
	
    /**
     * Title click listener : About dialog
     */
	@Override
	public final void onClick(View v) {
    	AboutDialog aboutDialog = new AboutDialog();
    	
    	aboutDialog.show(outer.getFragmentManager(), null);
		return;
	}
}
