package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;

/**
 * The About box built from the layout_about layout, with a single Ok button.
 */
public final class AboutDialog extends BaseDialog
{
	@Override
	public final Dialog createDialog()
	{
		AlertDialog.Builder alrtd = new AlertDialog.Builder(activity);
		alrtd.setView(activity.getLayoutInflater().inflate(com.lorrabex.cie_calculator.R.layout.layout_about, null))
			.setPositiveButton("Ok", new AboutOkListener(this));
		return alrtd.create();
	}
}
