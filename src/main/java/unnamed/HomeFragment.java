/*
 * Home page of a paged screen. Its buttons switch the host activity's ViewPager to other pages,
 * its title and help button open an about dialog and a help screen, and its options menu saves,
 * deletes or loads Lab colors. Delete and load start other activities for a result, and
 * onActivityResult picks the next step by request code. That step forwards data to a removal alert
 * or a confirmation box, or writes an imported file straight into the app's private data
 * directory. dataDir and fileName carry state from one result to the next.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrabex.browser.FileChooser;
import com.lorrabex.cie_calculator.R;
import com.lorrabex.cie_tools_activity.AlertBox_remove_color;
import com.lorrabex.cie_tools_activity.ComfirmBox_Activity;
import com.lorrabex.list_view_color.ListActivity_v2;

import java.io.File;

public class HomeFragment extends Fragment  implements View.OnClickListener{

	/**
	 * The host activity, taken from getActivity() when the view is built.
	 */
	private FragmentActivity hostActivity;
	
	/**
	 * Private data directory, set by the open-file result. The copy-file result passes it on, so
	 * it is null until a file has been opened.
	 */
	private File dataDir;
	/**
	 * Text read from the last opened file. It goes to the confirmation box when a file of that
	 * name already exists in dataDir.
	 */
	private String dataText;
	private String fileName;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		// Taken first because onActivityResult later uses hostActivity for the private directory,
		// intents and toasts.
		hostActivity = getActivity();
		super.onCreate(savedInstance);
		// Show menu
		setHasOptionsMenu(true);
		
		// Export program files : if it is necessary
		new ColorDataExporter().exportFiles(hostActivity);
		
		View v = inflater.inflate(com.lorrabex.cie_calculator.R.layout.activity_main, container, false);
		
		TextView titleHome = (TextView) v.findViewById(com.lorrabex.cie_calculator.R.id.textView_home_titre);
		titleHome.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "prototype.ttf"));
		
		// Click on the tittle
		titleHome.setOnClickListener(new TitleClickListener(this));
		
		( (ImageButton) v.findViewById(com.lorrabex.cie_calculator.R.id.btn_spectral)).setOnClickListener(this);
		( (ImageButton) v.findViewById(com.lorrabex.cie_calculator.R.id.btn_delatE)).setOnClickListener(this);
		( (ImageButton) v.findViewById(com.lorrabex.cie_calculator.R.id.cie_calc)).setOnClickListener(this);
		
		((ImageButton) v.findViewById(com.lorrabex.cie_calculator.R.id.btn_help)).setOnClickListener(new HelpClickListener(this));
		
		return v;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1 and 2 must match those passed to startActivityForResult in
		// onOptionsItemSelected: 1 for delete and 2 for load.
		final int REQUEST_REMOVE_LINE=1;
		final int REQUEST_OPEN_FILE=2;
		final int REQUEST_COPY_FILE=3;
		
		if(requestCode == REQUEST_REMOVE_LINE){
			if(resultCode == Activity.RESULT_OK){
				// The list activity returns the chosen line as "text" and its color name as
				// "nameColor". Both go unchanged to the removal alert, which is started without
				// waiting for a result.
				String text = data.getStringExtra("text");
				String fileName = data.getStringExtra("nameColor");

				Intent intent = new Intent(getActivity(), AlertBox_remove_color.class);

				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				
				intent.putExtra("text", text);
				intent.putExtra("nameColor", fileName);

				startActivity(intent);
			}
		}
		
		if(requestCode == REQUEST_OPEN_FILE){
			if(resultCode == Activity.RESULT_OK){
				
				String path 			= data.getStringExtra("GetPath");
				fileName 	= data.getStringExtra("GetFileName");
				
				ColorFileIo fileIo = new ColorFileIo();
				
				// getDir returns the app-private directory, creating it when needed. The imported
				// file is then looked for there under the same name.
				File dir = hostActivity.getDir("Cie_color_tool_data", Context.MODE_PRIVATE);
				
				dataText = fileIo.readFile(fileName, path);
				File extFile = new File(dir.getAbsolutePath() + File.separator + fileName);
				
				dataDir  = dir;
				// For example, opening "colors.txt" when colors.txt already exists there sends the
				// name, the directory and the text to the confirmation box with action "3".
				// Otherwise the text is written at once and a toast reports the copy.
				if(extFile.exists()){
					Intent intent = new Intent(hostActivity, ComfirmBox_Activity.class);
					
					intent.putExtra("file", fileName);
					intent.putExtra("action", "3");
					intent.putExtra("path", dir);
					intent.putExtra("data", dataText);
					
					startActivity(intent);
				}else{
					fileIo.writeDataFile(dataText, fileName, hostActivity, false);
					// Display the output message
					Toast.makeText(hostActivity.getApplicationContext(), "Copy successfully", Toast.LENGTH_SHORT).show();
				}
			}
		}

		if(requestCode == REQUEST_COPY_FILE){
			if(resultCode == Activity.RESULT_OK){
				// Reuses dataDir from an earlier open-file result. Only fileName is replaced by
				// the returned name.
				fileName =  data.getStringExtra("GetFileName");
				
				Intent intent = new Intent(hostActivity, ComfirmBox_Activity.class);
				
				intent.putExtra("file", fileName);
				intent.putExtra("action", "2");
				intent.putExtra("path", dataDir);
				
				startActivity(intent);
				
			}
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// initialise menu
		menu.clear();
        inflater.inflate(com.lorrabex.cie_calculator.R.menu.menu_base, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true, whether handled or not, so the selection is always reported as
		// consumed.
		super.onOptionsItemSelected(item);
		
		switch (item.getItemId()) {
		
		// Save Lab color
		case com.lorrabex.cie_calculator.R.id.menuSaveLabColorDeltaE: {
			
			SaveColorDialogs save = new SaveColorDialogs();
			
			save.createSaveDialog(getActivity());
		}
			return true;
			
		// Delete a Lab color
		case com.lorrabex.cie_calculator.R.id.menuDeleteLabColorDeltaE: {
			
			Intent intent = new Intent(getActivity(), ListActivity_v2.class) ;
			
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			
			// The list activity receives the external storage root with /Documents/Color_tool/data
			// appended, as a plain string, together with the file name Lab_color.txt.
			String path = Environment.getExternalStorageDirectory().getPath();
		
			path += "/Documents/Color_tool/data";
			
			File dir = new File(path);
			
			String s = dir.toString();
			intent.putExtra("file", "Lab_color.txt");
			intent.putExtra("path", s);
			intent.putExtra("type_of_data", "cie_lab");

			// The 1 must stay equal to REQUEST_REMOVE_LINE in onActivityResult.
			startActivityForResult(intent, 1);
		}
			return true;

		// Load a Lab color
		case com.lorrabex.cie_calculator.R.id.menuLoadLabColorDeltaE: {
			
			Intent intent = new Intent(hostActivity, FileChooser.class);
			
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			// The 2 must stay equal to REQUEST_OPEN_FILE in onActivityResult.
			startActivityForResult(intent, 2);

		}
			return true;
			
		}
		return true;
		
	}

	@Override
	public void onClick(View v) {
		
		// Each button animates the host activity's pager to a fixed page index. The pager must
		// exist in that activity under the id viewpager, or the lookup returns null.
		switch (v.getId()) {
		
		case  R.id.btn_delatE :
		{
			// Get the ViewPager from the Activity
			ViewPager pager = (ViewPager) getActivity().findViewById(R.id.viewpager);
			// Display the second page
			pager.setCurrentItem(1, true);
		}
			break;
			
		case  R.id.btn_spectral :
			{
				// Get the ViewPager from the Activity
				ViewPager pager = (ViewPager) getActivity().findViewById(R.id.viewpager);
				// Display the fourth page
				pager.setCurrentItem(3, true);
			}
			break;

		case R.id.cie_calc :
			{
				// Get the ViewPager from the Activity
				ViewPager pager = (ViewPager) getActivity().findViewById(R.id.viewpager);
				// Display the third page
				pager.setCurrentItem(2, true);
			}
			
			break;
			
		default:
			break;
		}	
		
	}
	
}
