/*
 * Hosts the delta E screen: it inflates the calculator layout, routes button clicks and menu
 * items, and handles activity results carrying Lab colours, file picks and deletions. Picking a
 * reference or sample takes two steps: a FileChooser result under code 4 or 5 opens
 * ListActivity_v2 for that file under code 1 or 2, whose tab-separated Lab string is parsed into
 * the three ref or sample fields. Computing hands the current field values to a new
 * DeltaECalculator on each click. The file fields are shared between the result branches rather
 * than passed along.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrabex.browser.FileChooser;
import com.lorrabex.cie_calculator.R;
import com.lorrabex.cie_tools_activity.AlertBox_remove_color;
import com.lorrabex.cie_tools_activity.ComfirmBox_Activity;
import com.lorrabex.list_view_color.ListActivity_v2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeltaEFragment extends Fragment implements View.OnClickListener
{
	/**
	 * Private app directory assigned only in the request 6 branch and read by request 7, so it is
	 * null until a copy has been handled in this instance.
	 */
	private File dataDir;
	/**
	 * Name of the last picked file, overwritten by each file-related result.
	 */
	private String selectedFileName;
	/**
	 * The string readFile returned for the picked file, passed on as the data to write or to
	 * confirm.
	 */
	private String dataPath;
	/**
	 * Taken from getActivity() when the view is built.
	 */
	private FragmentActivity host;
	
	private final String[] buttonIds           = { "buttonComputeDE", "cleanButtonDE" };
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
        host = getActivity();
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        this.setHasOptionsMenu(true);
        
        // export file
		final ColorDataExporter    colorExporter		   = new ColorDataExporter();
		// The export runs every time the view is created, not once per fragment.
		colorExporter.exportFiles(host);

		// inflate the layout
        final View view = inflater.inflate(R.layout.layoutdeltaecalculator, container, false);
        
        // bind buttons
        ((Button) view.findViewById(R.id.buttonComputeDE))
			.setOnClickListener(this);
        // select color ref and sample
        ((TextView) view.findViewById(R.id.btn_lab_ref))
			.setOnClickListener(this);
    	((TextView) view.findViewById(R.id.btn_lab_sample))
    		.setOnClickListener(this);
        
        // clear button
    	((Button) view.findViewById(R.id.cleanButtonDE))
			.setOnClickListener(this);

		// All four clickable views share this fragment as listener; onClick tells them apart by
		// view id.
		return view;
	}

	
    //
    //Select color
    //    
	@Override
	public final void onActivityResult(int requestCode , int resultCode , Intent data )
    {
    	super.onActivityResult( requestCode, resultCode, data );

    	// Request 1 is the answer from ListActivity_v2 opened for a reference pick after request
    	// 4.
    	if(requestCode == 1)
    	{
    		if(resultCode == Activity.RESULT_OK)
	        {
    		    //get string lab from listviewcolor ref
    			String lab_string_ref = data.getStringExtra("lab");
    			
    			ReferenceLabInput refLab = new ReferenceLabInput();
    				
    			    	//edit string
    			    	lab_string_ref = lab_string_ref.replaceAll(",", ".");
    			    	
        		    	//regex
        		        Pattern pattern = Pattern.compile("(-?.?[0-9]?[0-9]?.?[0-9]+)\t(-?.?[0-9]?[0-9]?.?[0-9]+)\t(-?.?[0-9]?[0-9]?.?[0-9]+)");
        		    	
        		    	List<String> list = new ArrayList<String>();
        		    	
        		    	//split data if regex == true
        		    Matcher m = pattern.matcher(lab_string_ref);
        		    // matches() needs the whole string to be three tab-separated groups; for
        		    // example "50,5\t-3\t12" becomes "50.5\t-3\t12" after the comma swap and fills
        		    // the fields with 50.5, -3 and 12.
        		    if (m.matches())
        		    {
        		    	list.add(m.group(1));
        		    	list.add(m.group(2));
        		    	list.add(m.group(3));

        		    }
        		    else
        		    {
        		    	// Not three numbers: the reference fields keep their values.
        		    	return;
        		    }
        		    
        		    			    	
        		    //data
        		    final String data_ref_1 = list.get(0);
        		    final String data_ref_2 = list.get(1);
        		    final String data_ref_3 = list.get(2);
        		    
        		    //convert string to double
        		    double Lab_1 = Double.parseDouble(data_ref_1);
        		    double Lab_2 = Double.parseDouble(data_ref_2);
        		    double Lab_3 = Double.parseDouble(data_ref_3);
    			
    			//set value into EditText
    			EditTextWriter reflab = new EditTextWriter();
    			reflab.setValues(Lab_1,Lab_2,Lab_3,4);
    			// Writes into the refL, refA and refB fields that computeDeltaE reads.
    			reflab.bindEditTexts("refL", "refA", "refB",getActivity());
	        }

    	}
    	else if(requestCode == 2)
    	{
    		// Request 2 mirrors request 1 for the sample, filling sampleL, sampleA and sampleB.
    		if(resultCode == Activity.RESULT_OK)
	        {
    		    //get string lab from listviewcolor sample
    			String lab_string_sample = data.getStringExtra("lab");
    			
    			SampleLabInput refLab = new SampleLabInput();
    			
    			//edit string
    			lab_string_sample = lab_string_sample.replaceAll(",", ".");
    			
    	    	//regex
    	        Pattern pattern = Pattern.compile("(-?.?[0-9]?[0-9]?.?[0-9]+)\t(-?.?[0-9]?[0-9]?.?[0-9]+)\t(-?.?[0-9]?[0-9]?.?[0-9]+)");
    			
    	    	List<String> list = new ArrayList<String>();
    	    	
    	    	//split data if regex == true
    	    Matcher m = pattern.matcher(lab_string_sample);
    	    if (m.matches())
    	    {
    	    	list.add(m.group(1));
    	    	list.add(m.group(2));
    	    	list.add(m.group(3));

    	    }
    	    else
    	    {
    	    	// Not three numbers: the sample fields keep their values.
    	    	return;
    	    }
    	    			    	
    	    //data
    	    final String data_ref_1 = list.get(0);
    	    final String data_ref_2 = list.get(1);
    	    final String data_ref_3 = list.get(2);
    	    
    	    //convert string to double
    	    double Lab_1 = Double.parseDouble(data_ref_1);
    	    double Lab_2 = Double.parseDouble(data_ref_2);
    	    double Lab_3 = Double.parseDouble(data_ref_3);
    			
    			//set value into EditText
    			EditTextWriter samplelab = new EditTextWriter();
    			samplelab.setValues(Lab_1,Lab_2,Lab_3,4);
    			samplelab.bindEditTexts("sampleL", "sampleA", "sampleB",getActivity());
	        }
    		
    	}

        //
        //get value from selectlistview delete menu
        //
		else if (requestCode == 3)
        {
        	// Request 3 answers the delete menu's list; the chosen entry's text and nameColor go
        	// to AlertBox_remove_color, which is started without waiting for a result.
        	if (resultCode == Activity.RESULT_OK)
	        {
		        	final String text = data.getStringExtra("text");
		        	final String nameColor = data.getStringExtra("nameColor");
		        	
		        	final Intent back = new Intent(getActivity(),AlertBox_remove_color.class);
		    		back.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    		back.putExtra("text", text);
		    		back.putExtra("nameColor", nameColor);
		    		
		    		this.startActivity(back);
	        }
		}
        
    	else if (requestCode == 4)
        {
        	if (resultCode == Activity.RESULT_OK)
	        {
				// The picked path and name are passed as path and file; the list's choice comes
				// back as request 1.
				String path = data.getStringExtra( "GetPath" );
	        	selectedFileName = data.getStringExtra( "GetFileName" );
	        	
			   	final Intent intent = new Intent(getActivity(), ListActivity_v2.class);
			   	
		    		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    		intent.putExtra("file",selectedFileName);
		    		intent.putExtra("path",path);
		    		intent.putExtra("type_of_data","data_all");
		    		startActivityForResult(intent, 1);
	        }
        } 

    	else if (requestCode == 5)
        {
        	if (resultCode == Activity.RESULT_OK)
	        {
				// Same as request 4, but the list answers under request 2, filling the sample
				// fields.
				String path = data.getStringExtra( "GetPath" );
	        	selectedFileName = data.getStringExtra( "GetFileName" );
	        	
			   	final Intent intent = new Intent(getActivity(), ListActivity_v2.class);
			   	
		    		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    		intent.putExtra("file",selectedFileName);
		    		intent.putExtra("path",path);
		    		intent.putExtra("type_of_data","data_all");
		    		startActivityForResult(intent, 2);
	        }
        } 

        //
        //get value from data on sdcard and copy to data
        //
		else if (requestCode == 6)
        {
        	if (resultCode == Activity.RESULT_OK)
	        {

				// Request 6 copies a picked file into the private Cie_color_tool_data directory;
				// if a file of that name is already there, ComfirmBox_Activity is asked with
				// action "3" and the read data, otherwise the data is written at once and a toast
				// confirms.
				String folder_path = data.getStringExtra( "GetPath" );
	        	selectedFileName = data.getStringExtra( "GetFileName" );
	        	
			   	ColorFileIo colorFileIo = new ColorFileIo();
	    		File dir = getActivity().getDir("Cie_color_tool_data", Context.MODE_PRIVATE); 
	    		dataPath = colorFileIo.readFile(selectedFileName, folder_path);
				File file = new File(dir.getAbsolutePath() + File.separator + selectedFileName);
				dataDir = dir;
		        
		        if(file.exists())
		    	{
		        	Intent intent = new Intent(getActivity(), ComfirmBox_Activity.class);
		        	intent.putExtra("file", selectedFileName);
		        	intent.putExtra("action","3");
		        	intent.putExtra("path", dir);
		        	intent.putExtra("data", dataPath);
		        	startActivity(intent);
		    	}
		    	else
		    	{
		    		ColorFileIo.writeDataFile(dataPath, selectedFileName, getActivity(), false);
		    		Toast.makeText(getActivity().getApplicationContext(), "Copy successfully", Toast.LENGTH_SHORT).show();
		    	}
	        }
        }

        //
        //get value from my data for delete
        //
        else if (requestCode == 7)
        {
        	if (resultCode == Activity.RESULT_OK) 
        	{
        		// Request 7 asks ComfirmBox_Activity with action "2" for the picked file, passing
        		// dataDir as the path.
        		selectedFileName = data.getStringExtra("GetFileName");
	        	
	        	Intent intent = new Intent(getActivity(), ComfirmBox_Activity.class);
	        	intent.putExtra("file", selectedFileName);
	        	intent.putExtra("action","2");
	        	intent.putExtra("path", dataDir);
	        	startActivity(intent);
        	}
        }

    }
    
	
    @Override
    public final void onCreateOptionsMenu( final Menu menu, final MenuInflater menuInflater )
    {
        super.onCreateOptionsMenu( menu, menuInflater );
        // Clearing first leaves only this screen's items in the menu.
        menu.clear();

        menuInflater.inflate(R.menu.menu_base_deltae, menu);
    }
    
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem)
    {
        super.onOptionsItemSelected( menuItem );

        int itemId = menuItem.getItemId();
        switch (itemId)
        {
	        case R.id.menuSaveLabColorDeltaE:
	        	// Get current data
	            new  SaveColorDialogs().createSaveDialog(getActivity());
	            break;
	
			case R.id.menuDeleteLabColorDeltaE:
		    	// select my color for delete
		        final Intent deletecolor = new Intent(getActivity(), ListActivity_v2.class);
		    	
			    	deletecolor.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		    		// The list opened for deletion shows Lab_color.txt from
		    		// Documents/Color_tool/data under external storage; its choice returns as
		    		// request 3.
		    		File sdcard = Environment.getExternalStorageDirectory();
		    		String directorypath = sdcard.getPath();
		    		String path = directorypath+"/Documents/Color_tool/data";
		    		File collection_name = new File(path);
		    		String folder_to_number = collection_name.toString();
		    		deletecolor.putExtra("file","Lab_color.txt");
		    		deletecolor.putExtra("path",folder_to_number);
		    		deletecolor.putExtra("type_of_data","data_all");
		    		startActivityForResult(deletecolor, 3);
		    		
	        break;
        }
        // Every item, known or not, is reported as handled.
        return true;
    }

	@Override
	public void onClick(final View view)
	{
		// A new calculator per click means any state it holds lasts only for this click.
		final DeltaECalculator deltaECalculator = new DeltaECalculator();
	
		switch(view.getId())
		{
			case R.id.buttonComputeDE:
				deltaECalculator.clearResults();
				deltaECalculator.computeDeltaE(getActivity());
			break;
			case R.id.btn_lab_ref:
				final Intent reference_lab = new Intent(getActivity(), FileChooser.class);
	    		// CLEAR_TOP brings back an existing FileChooser in the task by closing activities
	    		// above it; the pick returns as request 4.
	    		reference_lab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivityForResult(reference_lab, 4);
			break;
			case R.id.btn_lab_sample:
				final Intent sample_lab = new Intent(getActivity(), FileChooser.class);
    			sample_lab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		startActivityForResult(sample_lab, 5);
			break;
			case R.id.cleanButtonDE:
    			final Activity currentActivity = getActivity();
    			
    			// Clears the six Lab inputs and the four main result views and hides both
    			// swatches; the CMC value and the delta L, a, b, c, h readouts keep their text.
    			final String editTextIds[] = { "refL", "refA", "refB", "sampleL", "sampleA", "sampleB" };
    	    	for(int count = 0; count < editTextIds.length; count++)
    	    	{
    	    		// Ids are resolved by name at run time; getIdentifier returns 0 for a name not
    	    		// found in the package.
    	    		final int resId = currentActivity.getResources().getIdentifier(editTextIds[count], "id", currentActivity.getPackageName());
    	    		((EditText)currentActivity.findViewById(resId)).setText("");
    	    	}
    	    	final String resultIds[]           = { "dE1976", "DE1994_AG", "DE1994_Textiles", "DE2000" };
    	    	for(int count = 0; count < resultIds.length; count++)
    	    	{
    	    		final int resId = currentActivity.getResources().getIdentifier(resultIds[count], "id", currentActivity.getPackageName());
    	    		((TextView)currentActivity.findViewById(resId)).setText("");
    	    	}
        	    		
        		final String panelIds[]           = { "refColorDE","colorConvertSampleDE" };
    	    	for(int count = 0; count < panelIds.length; count++)
    	    	{
    	    		final int resId = currentActivity.getResources().getIdentifier(panelIds[count], "id", currentActivity.getPackageName());
    	    		((TextView)currentActivity.findViewById(resId)).setVisibility(View.INVISIBLE);
    	    	}
			break;
		};
	}
}
