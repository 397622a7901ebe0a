/*
 * Opens the file chooser from the spectral page. Request code 2 sends the chosen file to
 * SpectralFragment's open-file branch.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.lorrabex.browser.FileChooser;

final class SpectralLoadClickListener implements View.OnClickListener {

	private SpectralFragment outer;

	SpectralLoadClickListener(SpectralFragment fragment) {
		outer = fragment;
	}

	@Override
    public final void onClick(View button_load_spectral_activity_1) {		
		Intent intent = new Intent(outer.getActivity(), FileChooser.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		outer.startActivityForResult(intent, 2);
	}

}
