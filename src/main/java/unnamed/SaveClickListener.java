/*
 * Validates the four fields of the save dialog and appends one tab-separated Lab record to the
 * shared color file. Inputs are trimmed, then checked in the order name, L, a*, b*; the first
 * failure shows an error message and nothing is written.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SaveClickListener implements DialogInterface.OnClickListener
{	
	private final EditText nameField;
	private final EditText lField;
	private final EditText aField;
	private final EditText bField;
	private SaveColorDialogs dialogOwner;
	private final Activity activity;
	SaveClickListener(SaveColorDialogs t, EditText name,EditText lval,EditText aval,EditText bval,Activity act)
	{
		dialogOwner = t;
		nameField = name;
		lField = lval;
		aField = aval;
		bField = bval;
		activity = act;
		
	}
	
	@Override 
	public void onClick(DialogInterface dialog, int which)
	{
		ColorFileIo color_io;
		String name = nameField.getText().toString().trim();
		String l = lField.getText().toString().trim();
		String a = aField.getText().toString().trim();
		String b = bField.getText().toString().trim();
		// A record is name, L, a* and b* separated by tabs and ended with "\r\n".
		String text = "" + name + '\t' + l+ '\t' + a + '\t' +b + "\r\n";
		// The name must start with a letter, digit or underscore. Each value needs only one digit
		// somewhere, so "-12.5" and "x1" both pass while "-" fails.
		Pattern pname = Pattern.compile("\\w+.*");
        Matcher nammatch = pname.matcher(name);
        Pattern pvalues = Pattern.compile(".*\\d.*");
        Matcher lmatch = pvalues.matcher(l);
        Matcher amatch = pvalues.matcher(a);
        Matcher bmatch = pvalues.matcher(b);
		if (nammatch.matches())
		{
			if (lmatch.matches()){
				if (amatch.matches())
				{
					if (bmatch.matches())
					{
				color_io = new ColorFileIo();
				color_io.writeLabFile(text, true);
					}
					else{dialogOwner.showMessage("Error !","Enter b* value !",activity);}
				}
				else{dialogOwner.showMessage("Error !","Enter a* value !",activity);}
			}else{dialogOwner.showMessage("Error !","Enter L value !",activity);}
			
		}
		else {
			dialogOwner.showMessage("Error !","Enter a name !",activity);
		}	
	
		
	
	}
}
