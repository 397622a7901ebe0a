/*
 * Click listener whose constructor and onClick both do nothing; the alert closes on its own.
 */
package unnamed;

import android.content.DialogInterface;

final class AboutOkListener implements DialogInterface.OnClickListener
{			
	AboutOkListener(AboutDialog owner)
	{
	}
	@Override public final void onClick(DialogInterface dialog, int which)
	{
	}
}
