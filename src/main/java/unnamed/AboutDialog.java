/*
 * Shows the about screen as a dialog fragment: an alert built from the about layout, with an Ok
 * button whose listener does nothing, so pressing it just closes the alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public final class AboutDialog extends DialogFragment
{
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder alrtd = new AlertDialog.Builder(getActivity());
		alrtd.setView(getActivity().getLayoutInflater().inflate(com.lorrabex.cie_calculator.R.layout.layout_about, null))
			.setPositiveButton("Ok", new AboutOkListener(this));
		return alrtd.create();
	}
}
