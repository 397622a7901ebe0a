/*
 * Dialog button listener whose click does nothing; the constructor argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener
{
	OkClickListener(final DeltaECalculator newDeltaEClickListener)
	{
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
	}
}
