/*
 * Shows spectral reflectance data picked from a file. The load button opens a file chooser, the
 * chosen file goes to a list activity tagged with the spectral data type, and the row it returns
 * comes back as tab-separated spectrum, XYZ and Lab strings that are parsed and drawn.
 * onCreateView builds chartRenderer, configureRenderer labels its axis, buildSeries builds one
 * series, and a new ChartView is placed in the chart layout. The XYZ value becomes an RGB
 * background color, and XYZ and Lab are shown as text. Other request codes pass a chosen file to a
 * confirmation box or copy it into a private data directory, sharing dataDir and fileName between
 * results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrabex.cie_calculator.R;
import com.lorrabex.cie_tools_activity.ComfirmBox_Activity;
import com.lorrabex.list_view_color.ListActivity_v2;

import java.io.File;
import java.text.DecimalFormat;

public class SpectralFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Supplies the RGB model, the reference white and the inverse matrix used to turn XYZ into
	 * RGB. It is initialised before each conversion.
	 */
	private CalculatorScreen calc = new CalculatorScreen();
	
	/**
	 * Replaced by a new view on each parsed result.
	 */
	private ChartView chartView;
	/**
	 * Null until onCreateView builds it. configureRenderer and the drawing step both depend on it.
	 */
	private ChartRenderer chartRenderer = null;
	/**
	 * Taken from getActivity() when the view is built.
	 */
	private FragmentActivity hostActivity;
	
	/**
	 * Set by the include-file result and read by the save-file result. It is null before an
	 * include has run.
	 */
	private File dataDir;
	private String dataText;
	private String fileName;
	
	/**
	 * Build a series of data 
	 * @return	the series
	 */
	private static SeriesDataset buildSeries(double[] dataY)
	{
		// Reads dataY[0] to dataY[35], so the spectrum needs at least 36 values. x is the sample
		// index, which configureRenderer maps to wavelength labels.
		SeriesDataset seriesDataset = new SeriesDataset();
		DataSeries dataSeries = new DataSeries("Spectral data");
		
		  
		for(int i = 0; i < 36; i++)	  {
			dataSeries.add(i, dataY[i]);
		}		
		
		seriesDataset.addSeries(dataSeries);
		
		return seriesDataset;
	}
	
	private void configureRenderer() {
		/*
		 * Initialise the spectral chart
		 */
		
		chartRenderer.setPointSize(4f);
		chartRenderer.setXAxisMin(0d);
		// The X range 0 to 35 spans the 36 sample indices, and the Y range is 0 to 1.
		chartRenderer.setXAxisMax(35d);
		chartRenderer.setYAxisMin(0d);
		chartRenderer.setYAxisMax(1d);
		chartRenderer.setChartTitle("Spectral reflectance");
		chartRenderer.setXTitle("Wavelength");
		chartRenderer.setYTitle("Reflectance");
		chartRenderer.setBackgroundColor(Color.argb(0, 20, 20, 20));
		chartRenderer.setAxesColor(Color.rgb(40, 40, 40));
		chartRenderer.setApplyBackgroundColor(true);
		chartRenderer.setMarginsColor(Color.argb(0, 20, 20, 20));
		
		// Each index gets the label 380 + 10 × index. For example, index 0 gives 380, index 5
		// gives 430 and index 35 gives 730, which makes 36 labels.
		int position = 0;
		// Add label
		for(int i = 380; i <= 730; i=i+10) {
			String label = String.valueOf(i);
			chartRenderer.addXTextLabel(position, label);
			position++;			
		}
		
		chartRenderer.setXLabels(0);
		chartRenderer.setYLabels(10);
		chartRenderer.setShowGrid(true);
		chartRenderer.setGridColor(Color.argb(100, 150, 150, 150));
		chartRenderer.setShowLabels(true);
		chartRenderer.setXLabelsAlign(Paint.Align.CENTER);
		chartRenderer.setYLabelsAlign(Paint.Align.LEFT);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
		hostActivity = getActivity();
		super.onCreate(savedInstance);
		
		// Show menu
		setHasOptionsMenu(true);
		
		// the view of the scene
		View rootView = inflater.inflate(R.layout.chart, container, false);

		// Export program files : if it is necessary
		new ColorDataExporter().exportFiles(hostActivity);
		
		// Get the text size of the spectral chart
		float textSize = getActivity().getResources().getDimension(R.dimen.TexteChart_spectral);
		
		// Exactly one series style is added. This matches the single series from buildSeries,
		// which the series-count check in onActivityResult requires.
		ChartRenderer renderer = new ChartRenderer();
		
		// Set margins
		renderer.setMargins(new int[] { 1, 17, 1, 1});
		renderer.setZoomEnabled(true);
		renderer.setLabelsTextSize(18f);
		SeriesStyle seriesRenderer = new SeriesStyle();
		seriesRenderer.setColor(Color.WHITE);
		seriesRenderer.setPointStyle(PointShape.DIAMOND);
		seriesRenderer.setFillPoints(true);
		seriesRenderer.setChartValuesSpacing(50);
		seriesRenderer.setChartValuesTextSize(15f);
		seriesRenderer.setLineWidth(1f);
		seriesRenderer.setDisplayChartValues(true);
		seriesRenderer.setFillBelowLineColor(Color.argb(20, 255, 255, 255));
		renderer.addSeriesRenderer(seriesRenderer);	    
	  
		// Set chart renderer
		chartRenderer = renderer;
		
		// Set button manager
		Button loadButton = (Button) rootView.findViewById(R.id.button_load_spectre_activity_1);
		// The load button has its own listener, which starts the file chooser with request code 2.
		loadButton.setOnClickListener(new SpectralLoadClickListener(this));
		
        return rootView;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 2 comes from the load button, and code 1 from the list activity started in the
		// code-2 branch. The two form a chain that ends in drawing.
		final int REQUEST_PARSES_FILE = 1;
		final int REQUEST_SAVE_FILE = 3;
		final int REQUEST_OPEN_FILE=2;
		final int REQUEST_INCLUDE_FILE=6;
		
		if (resultCode == Activity.RESULT_OK) {
			
			if (requestCode == REQUEST_PARSES_FILE) {
				if (resultCode == Activity.RESULT_OK) {
					configureRenderer();
					
					// Each extra is a string of numbers separated by tabs. For example,
					// "0.95\t1.00\t1.09" for xyz gives three values. A token that is not a number
					// makes parseDouble throw.
					String valueLabInText = data.getStringExtra("lab");
					String valueXYZInText = data.getStringExtra("xyz");
					String spectralDataInText = data.getStringExtra("spectre");

					// Parse the matched line
			    	String[] tokensSpectre = spectralDataInText.split("\t");

			        // Get the spectral data a double value
			        double[] spectrum =  new double[tokensSpectre.length];
			        
					// The spectrum string must hold at least 36 tokens, because buildSeries reads
					// that many. xyz and lab each need at least three.
					for(int i= 0;i<spectrum.length; i++)
						spectrum[i] = Double.parseDouble(tokensSpectre[i]);


			    	String[] tokensXYZ = valueXYZInText.split("\t");

			        // Get the XYZ data as double values
			        double[] xyz =  new double[tokensXYZ.length];
			        
					for(int i= 0;i<xyz.length; i++)
						xyz[i] = Double.parseDouble(tokensXYZ[i]);

			    	String[] tokensLAB= valueLabInText.split("\t");

			        // Get the Lab data as double values
			        double[] lab =  new double[tokensLAB.length];
			        
					for(int i= 0;i<lab.length; i++)
						lab[i] = Double.parseDouble(tokensLAB[i]);
										
					// Convert to RGB value
					calc.initialize();
				    
		        	// Each channel is scaled from 0–1 to 0–255, truncated by the int cast and then
		        	// clamped. For example, 0.5 gives 127, 1.2 gives 306 and then 255, and -0.1
		        	// gives -25 and then 0.
		        	double[] colorRGB = calc.xyzToRgb(calc.getRgbModel(),  calc.getReferenceWhite(),  calc.getInverseRgbMatrix(), xyz);
		        	double power = 255;
		        	int Red 	= (int) (colorRGB[0]*power);
		        	int Green 	= (int) (colorRGB[1]*power);
		        	int Blue 	= (int) (colorRGB[2]*power);
					
					if(Red>255){Red = 255;}
					if(Red<0){Red = 0;}
					
					if(Green>255){Green = 255;}
					if(Green<0){Green = 0;}
					
					if(Blue>255){Blue = 255;}
					if(Blue<0){Blue = 0;}
					
			        // df keeps up to four decimals and df2 up to two, and both drop trailing
			        // zeros. For example, 0.41246 becomes 0.4125, 53.2408 becomes 53.24 and 50.0
			        // becomes 50.
			        DecimalFormat df = new DecimalFormat("#.####");
					DecimalFormat df2 = new DecimalFormat("#.##");
					
        			// Display the XYZ and Lab color values
			        String xValue = df.format(xyz[0]);
			        String yValue =  df.format(xyz[1]);
			        String zValue = df.format(xyz[2]);
			        
			        String labXValue= df2.format(lab[0]);
			        String labYValue= df2.format(lab[1]);
			        String labZValue= df2.format(lab[2]);

			        // These views are found through the host activity, not the fragment's root
			        // view, so the chart layout must already be attached.
			        TextView xValueIn = (TextView) getActivity().findViewById(R.id.textView_xyz_X);
			        TextView yValueIn = (TextView) getActivity().findViewById(R.id.textView_xyz_Y);
			        TextView zValueIn = (TextView) getActivity().findViewById(R.id.textView_xyz_Z);
					
			        TextView xValueLabIn = (TextView) getActivity().findViewById(R.id.textView_lab_L);
			        TextView yValueLabIn = (TextView) getActivity().findViewById(R.id.textView_lab_A);
			        TextView zValueLabIn = (TextView) getActivity().findViewById(R.id.textView_lab_B);

					xValueIn.setText(xValue);
					yValueIn.setText(yValue);
					zValueIn.setText(zValue);

					xValueLabIn.setText(labXValue);
					yValueLabIn.setText(labYValue);
					zValueLabIn.setText(labZValue);
					
					configureRenderer();
					
					// Build data series
					SeriesDataset series = buildSeries(spectrum);
		
					LinearLayout layout = (LinearLayout) getActivity().findViewById(R.id.chart);
					
			        // Get application context
			        Context appContext = getActivity();
			        
			        // Draw a set of spectral data
					if (series == null || chartRenderer == null || series.getSeriesCount() != chartRenderer.getSeriesRendererCount()) {
					      // Thrown when chartRenderer is missing or when the series count differs
					      // from the single style added in onCreateView.
					      throw new IllegalArgumentException(
					                  "Dataset and renderer should be not null and should have the same number of series");
					}
		
					ChartGraph chartGraph = new ChartGraph(series, chartRenderer, 0);
					
					chartView = new ChartView(appContext, chartGraph);
					chartRenderer.setSelectableBuffer(100);
					// Earlier chart views are removed, so a repeated load replaces the chart
					// instead of stacking a second one.
					layout.removeAllViews();
					layout.addView(chartView, new ViewGroup.LayoutParams(
				            ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
					
					
					// Get the background layout of the data part
					LinearLayout bxData = (LinearLayout) getActivity().findViewById(R.id.spectral_chart_background_color_xyz);
					
					// The data panel's background takes the clamped RGB of the parsed XYZ value.
					bxData.setBackgroundColor(Color.rgb(Red, Green, Blue)); 
				}
			}
			
			if (requestCode == REQUEST_OPEN_FILE) {
				
				String path = data.getStringExtra("GetPath");
				fileName 	= data.getStringExtra("GetFileName");

				Intent intent = new Intent(getActivity(), ListActivity_v2.class);
				
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				
				intent.putExtra("file", fileName);
				intent.putExtra("path", path);
				intent.putExtra("type_of_data", "spectral_380_730_10nm");
				
				// Request 1 sends the list activity's chosen row back to the parse branch above.
				startActivityForResult(intent,1);
			}
			
			if(requestCode == REQUEST_SAVE_FILE){
				if(resultCode == Activity.RESULT_OK){
					
					fileName =  data.getStringExtra("GetFileName");
					
					Intent intent = new Intent(getActivity(), ComfirmBox_Activity.class);
					
					intent.putExtra("file", fileName);
					intent.putExtra("action", "2");
					// Uses dataDir from an earlier include-file result. It is null if none has
					// run.
					intent.putExtra("path", dataDir);
					
					startActivity(intent);
					
				}
			}

			if(requestCode == REQUEST_INCLUDE_FILE){
				if(resultCode == Activity.RESULT_OK){
					
					String path 			= data.getStringExtra("GetPath");
					fileName 	= data.getStringExtra("GetFileName");
					
					ColorFileIo fileIo = new ColorFileIo();
					
					File dir = getActivity().getDir("Cie_color_tool_data", Context.MODE_PRIVATE);
					
					dataText = fileIo.readFile(fileName, path);
					File extFile = new File(dir.getAbsolutePath() + File.separator + fileName);
					
					dataDir  = dir;
					// A file of the same name in the private directory goes to the confirmation
					// box with action "3", its directory and its text. Otherwise it is written
					// directly, with no message shown.
					if(extFile.exists()){
						
						Intent intent = new Intent(getActivity(), ComfirmBox_Activity.class);
						
						intent.putExtra("file", fileName);
						intent.putExtra("action", "3");
						intent.putExtra("path", dir);
						intent.putExtra("data", dataText);
						
						startActivity(intent);
					}else{
						fileIo.writeDataFile(dataText, fileName, getActivity(), false);
					}
				}
			}
		}
	}

	/**
	 * Does nothing, because the load button reports its clicks through SpectralLoadClickListener.
	 */
	@Override
	public void onClick(View v) {
		
	}

	
}
