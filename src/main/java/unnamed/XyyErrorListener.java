/*
 * Handles the OK button of the xyY error dialog; clicking only dismisses it.
 */
package unnamed;

import android.content.DialogInterface;

final class XyyErrorListener implements DialogInterface.OnClickListener {

	XyyErrorListener(ColorConverter colorConverter) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
