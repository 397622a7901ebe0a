/*
 * Runs a CIE color calculator screen. Building the view exports data files, hands the layout to a
 * ColorConverter and makes this fragment the listener for every button. onClick then sends each
 * tap to a convertFrom method, to resetFields, or to a list dialog whose listener gets the same
 * converter. Menu items and the load button start other activities, and their results come back
 * through onActivityResult by request code: the file chooser (3) opens the list screen (1), whose
 * Lab string fills three fields, and the delete list (2) opens a removal box. Every handler after
 * onCreateView reads hostActivity, which is set there.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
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

import com.lorrabex.browser.FileChooser;
import com.lorrabex.cie_calculator.R;
import com.lorrabex.cie_tools_activity.AlertBox_remove_color;
import com.lorrabex.list_view_color.ListActivity_v2;

import java.io.File;

public class ColorPickerFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * The host activity, taken from getActivity() when the view is built.
	 */
	private FragmentActivity hostActivity;
	/**
	 * One converter for the whole fragment: every conversion button and all four settings dialogs
	 * use this same instance.
	 */
	private ColorConverter calculator = new ColorConverter();
	
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		// Cached first because the click, menu and result handlers all read this field rather than
		// calling getActivity() themselves.
		hostActivity = getActivity();
		super.onCreate(savedInstanceState);
		// Runs every time the view is created, before the layout is inflated.
		ColorDataExporter dataExport = new ColorDataExporter();
		dataExport.exportFiles(getActivity());
		View v = inflater.inflate(R.layout.layoutciecalculator,
				container, false);
		// Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
		// invoked.
		setHasOptionsMenu(true);
		// The converter receives the freshly inflated layout before any button in it can be
		// tapped.
		calculator.initViews(v);
		// All buttons below share this fragment as their listener, and onClick tells them apart by
		// view id.
		Button RefWhite = (Button) v.findViewById(R.id.btnRefWhite);
		RefWhite.setOnClickListener(this);
		Button Gamma = (Button) v.findViewById(R.id.btnGamma);
		Gamma.setOnClickListener(this);
		Button RgbModele = (Button) v.findViewById(R.id.btnRgbModele);
		RgbModele.setOnClickListener(this);
		Button Adaptation = (Button) v.findViewById(R.id.btnAdaptation);
		Adaptation.setOnClickListener(this);
		//XYZ field
		Button Convert_XYZ_XYZ = (Button) v.findViewById(R.id.button_XYZ_XYZ);
		Convert_XYZ_XYZ.setOnClickListener(this);
		//xyY field
		Button Convert_xyY_xyY = (Button) v.findViewById(R.id.btnxyY_xyY);
		Convert_xyY_xyY.setOnClickListener(this);
		//CIE Lab field
		Button Convert_Lab_Lab = (Button) v.findViewById(R.id.btnLab_Lab);
		Convert_Lab_Lab.setOnClickListener(this);
		//CIE Lch(ab) field
		Button Convert_Lchab_Lchab = (Button) v.findViewById(R.id.btnLCHab_LCHab);
		Convert_Lchab_Lchab.setOnClickListener(this);
		//CIE Luv	
		Button Convert_Luv = (Button) v.findViewById(R.id.btnLuv);
		Convert_Luv.setOnClickListener(this);
		//CIE Lch(uv)
		Button Convert_Lchuv = (Button) v.findViewById(R.id.btnLCHuv);
		Convert_Lchuv.setOnClickListener(this);
		//RGB
		Button Convert_RGB = (Button) v.findViewById(R.id.btnRGB);
		Convert_RGB.setOnClickListener(this);
		//button reset
		Button Reset = (Button) v.findViewById(R.id.btnCleanForm);
		Reset.setOnClickListener(this);
		// button color load file
		Button btn_open_file = (Button) v.findViewById(R.id.cie_button_load_color);
		btn_open_file.setOnClickListener(this);

		return v;
	}
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes: 3 comes from the file chooser, 1 from the list screen started in case 3,
		// and 2 from the delete list started by the menu. Results other than RESULT_OK are
		// ignored.
		switch (requestCode) {
			case (1):
				if (resultCode == Activity.RESULT_OK) {
					String lab = data.getStringExtra("lab");
					LabValueFiller filler = new LabValueFiller();
					String[] labFieldId = {"refL_LAB", "refA_LAB", "refB_LAB"};
					// The pattern has three capture groups separated by tabs, one number each, for
					// example "50.0\t-12.5\t30"; labFieldId lists the L, a and b field ids in the
					// same order as those groups.
					filler.fillLabFields(lab, hostActivity, "(-?.?[0-9]?[0-9]?.?[0-9]+)\t(-?.?[0-9]?[0-9]?.?[0-9]+)\t(-?.?[0-9]?[0-9]?.?[0-9]+)", labFieldId);
				}
				break;
			case (2):
				if (resultCode == Activity.RESULT_OK) {
					final String color = data.getStringExtra("text");
					final String nameColor = data.getStringExtra("nameColor");
					Intent getIntent = new Intent(hostActivity, AlertBox_remove_color.class);
					// REORDER_TO_FRONT brings a running instance of the box forward rather than
					// stacking a second one.
					getIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					//send data color
					getIntent.putExtra("text", color);
					//send name Color
					getIntent.putExtra("nameColor", nameColor);
					startActivity(getIntent);
				}
				break;
			case (3):
				if (resultCode == Activity.RESULT_OK) {
					String path = data.getStringExtra("GetPath");
					String file = data.getStringExtra("GetFileName");
					Intent getIntent = new Intent(hostActivity, ListActivity_v2.class);
					getIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					getIntent.putExtra("file", file);
					getIntent.putExtra("path", path);
					getIntent.putExtra("type_of_data", "data_all");
					// Request code 1 sends the picked color back to case 1 above. "data_all"
					// differs from the "cie_lab" type that the delete menu sends.
					startActivityForResult(getIntent, 1);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		// Clearing first drops items that were already added, so only the menu_base items remain.
		menu.clear();
		inflater.inflate(R.menu.menu_base, menu);
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{
			case R.id.menuSaveLabColorDeltaE:
				SaveColorDialogs saveLabColor = new SaveColorDialogs();
				saveLabColor.createSaveDialog(hostActivity);
				break;
			case R.id.menuDeleteLabColorDeltaE:
				Intent getIntent = new Intent(hostActivity, ListActivity_v2.class);
				getIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// The delete list always opens the fixed Lab_color.txt under
				// Documents/Color_tool/data on external storage. The chosen entry comes back as
				// request code 2.
				String sdcard = Environment.getExternalStorageDirectory().getPath();
				String path = new File(sdcard + "/Documents/Color_tool/data").toString();
				String fileName = "Lab_color.txt";
				getIntent.putExtra("file", fileName);
				getIntent.putExtra("path", path);
				getIntent.putExtra("type_of_data", "cie_lab");
				startActivityForResult(getIntent, 2);
				break;
			case R.id.menuLoadLabColorDeltaE:
				openFileChooser();
				break;
		}
		// Every item is reported as handled, including ids not matched above.
		return true;
	}
	private void openFileChooser() {
		Intent getIntent = new Intent(hostActivity, FileChooser.class);
		// With CLEAR_TOP, an existing FileChooser in the task is reused and any activities above
		// it are closed.
		getIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(getIntent, 3);
	}
	@Override
	public void onClick(View v)
	{
		FragmentActivity act = hostActivity;

		switch (v.getId())
		{
			//XYZ
			case R.id.button_XYZ_XYZ:
				calculator.convertFromXyz(act);
				break;
			//xyY
			case R.id.btnxyY_xyY:
				calculator.convertFromXyy(act);
				break;
			//CIE Lab
			case R.id.btnLab_Lab:
				calculator.convertFromLab(act);
				break;
			//CIE Lch(ab)
			case R.id.btnLCHab_LCHab:
				calculator.convertFromLchab(act);
				break;
			//CIE Luv
			case R.id.btnLuv:
				calculator.convertFromLuv(act);
				break;
			case R.id.btnLCHuv:
				calculator.convertFromLchuv(act);
				break;
			case R.id.btnRGB:
				calculator.convertFromRgb(act);
				break;
			case R.id.btnRgbModele:
			{
				CharSequence[] rgbModels = {"Adobe RGB (1998)", "AppleRGB", "Best RGB", "Beta RGB", "Bruce RGB",
						"CIE RGB", "ColorMatch RGB", "Don RGB 4", "ECI RGB v2", "Ekta Space PS5", "NTSC RGB",
						"PAL/SECAM RGB", "ProPhoto RGB", "SMPTE-C RGB", "sRGB", "Wide Gamut RGB"};
				AlertDialog.Builder builder = new AlertDialog.Builder(act);
				builder.setTitle("ICC profile");
				// The listener receives the converter, the same label array that the dialog shows
				// and the activity. The white point, gamma and adaptation dialogs below follow the
				// same pattern.
				builder.setItems(rgbModels, new RgbModelClickListener(calculator, rgbModels, act));
				builder.create().show();
				break;
			}
			case R.id.btnRefWhite:
			{
				CharSequence[] whitePoints = {"A", "B", "C", "D50", "D55", "D65", "D75", "E", "F2", "F7", "F11"};
				AlertDialog.Builder builder = new AlertDialog.Builder(act);
				builder.setTitle("Illuminant");
				builder.setItems(whitePoints, new WhitePointClickListener(calculator, whitePoints, act));
				builder.create().show();
				break;
			}
			case R.id.btnGamma:
			{
				CharSequence[] gammas = {"1.0", "1.8", "2.2", "sRGB", "L*"};
				AlertDialog.Builder builder = new AlertDialog.Builder(act);
				builder.setTitle("Gamma");
				builder.setItems(gammas, new GammaClickListener(calculator, gammas, act));
				builder.create().show();
				break;
			}
			case R.id.btnAdaptation:
			{
				CharSequence[] adaptations = {"Cat02", "Cmccat2000", "Bradford", "Von Kries", "XYZ Scaling", "None"};
				AlertDialog.Builder builder = new AlertDialog.Builder(act);
				builder.setTitle("Adaptation");
				builder.setItems(adaptations, new AdaptationClickListener(calculator, adaptations, act));
				builder.create().show();
				break;
			}
			case R.id.btnCleanForm:
				// Only the converter's reset runs here; the dialog settings are not touched.
				calculator.resetFields(act);
				break;
			case R.id.cie_button_load_color:
				// Same path as the load menu item. It falls into default, which only breaks.
				openFileChooser();
			default:
				break;
		}
	}


}
