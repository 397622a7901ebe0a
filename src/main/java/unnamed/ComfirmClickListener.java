/*
 * Confirm action for a ComfirmBox_Activity. Mode "3" writes target to output through ColorFileIo,
 * and mode "2" deletes output together with target_file and then shows a toast. Any other mode
 * does nothing, and the activity is finished in every case.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.lorrabex.cie_tools_activity.ComfirmBox_Activity;

import java.io.File;

final public class ComfirmClickListener implements View.OnClickListener
{
	private final String mode;
	private final File target_file;
	private final String target, output;
	private ComfirmBox_Activity activity;

	public ComfirmClickListener(ComfirmBox_Activity activity, String mode_on, String target, String output, File target_file)
	{
		this.activity = activity;
		mode = mode_on;
		this.target = target;
		this.output = output;
		this.target_file = target_file;
	}

	@Override
	public final void onClick(View v)
	{

		// Modes are compared as strings, so a null mode throws here before the activity is
		// finished.
		if (mode.equals("3"))
		{
			ColorFileIo writeColorData = new ColorFileIo();
			writeColorData.writeDataFile(target, output, activity, false);
		}
		else if (mode.equals("2"))
		{
			ColorFileIo removeColor = new ColorFileIo();
			removeColor.deleteFile(output, target_file);
			Toast.makeText(activity.getApplicationContext(), "Copy successfully", Toast.LENGTH_SHORT).show();
		}
		activity.finish();
	}
}
