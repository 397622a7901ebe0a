/*
 * Cancels the dialog whose button was clicked; the constructor argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{	
	
	CancelClickListener(SaveColorDialogs t)
	{		
	}
	@Override public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
				
	}
}
