/*
 * Click listener with an empty constructor and onClick; the message alert still closes when
 * clicked.
 */
package unnamed;

import android.content.DialogInterface;

final class AlertDismissListener implements DialogInterface.OnClickListener
{	
	AlertDismissListener(SaveColorDialogs t)
	{
	
	}
	@Override public final void onClick(DialogInterface dialog, int which)
	{
	}
}
