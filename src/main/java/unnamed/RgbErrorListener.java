/*
 * Handles the OK button of the RGB error dialog; clicking only dismisses it.
 */
package unnamed;

import android.content.DialogInterface;

final class RgbErrorListener implements DialogInterface.OnClickListener {

	RgbErrorListener(ColorConverter colorConverter) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
