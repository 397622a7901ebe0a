/*
 * Builds the dialogs for saving a Lab color. createSaveDialog stacks a name field and three signed
 * decimal fields in a vertical layout and hands them to SaveClickListener, which reads them when
 * Enter is pressed. showMessage is called back by that listener to report a validation error in a
 * separate cancelable alert.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Extends Activity, yet each dialog takes its context from the Activity passed in.
 */
public final class SaveColorDialogs extends Activity
{
	public final Dialog createSaveDialog(Activity act)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(act);
		LinearLayout layout = new LinearLayout(act);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText txtname = new EditText(act);
		final EditText txtLab = new EditText(act);
		final EditText txta = new EditText(act);
		final EditText txtb = new EditText(act);
		txtname.setHint("Enter name");
		// The numeric flags allow a minus sign and a decimal point, since Lab a* and b* values can
		// be negative.
		txtLab.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		txtLab.setHint("L");
		txta.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		txta.setHint("a*");
		txtb.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		txtb.setHint("b*");
		layout.addView(txtname);
		layout.addView(txtLab);
		layout.addView(txta);
		layout.addView(txtb);
		alert.setView(layout);
		alert.setTitle("Save Lab color");
		alert.setPositiveButton("Enter",new SaveClickListener(this,txtname,txtLab,txta,txtb,act));
		alert.setNegativeButton("Cancel", new CancelClickListener(this));
		// The dialog shown is the one returned.
		return alert.show();
	}
	public final void showMessage(String title, String message,Activity act){
		new AlertDialog.Builder(act)
        .setMessage(message)
        .setTitle(title)
        .setCancelable(true)
        .setNeutralButton(android.R.string.cancel, new AlertDismissListener(this))
        .show();
	}
}
