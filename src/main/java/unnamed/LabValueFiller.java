package unnamed;

import android.app.Activity;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills three Lab fields from one line of text matched by a caller-given pattern.
 */
public final class LabValueFiller {

	/**
	 * Parse the color values from string to Lab value and then fill the values to the LAB color view
	 * 
	 * @param text 		The text to be matched
	 * @param activity	The activity to get the view
	 * @param expression	The regular expression to match
	 * @param views	An array with the views name to be operated on
	 */
	public static void fillLabFields(String text, Activity activity, String expression, String[] views) {
		/*
		 * Get the L, a, b color values
		 */
        // Initialise a pattern object
    	Pattern patternLab = Pattern.compile(expression);
        
        // Initialise a list for Lab values
        List<String> matchedStrings = new ArrayList<String>();
        // The expression must match the whole text and define at least three groups, each parsable
        // as a double.
        double[] labColors = null;

        // Find a match
        Matcher regexLab = patternLab.matcher(text);

        // Find a match
        if (regexLab.matches()){
    		matchedStrings.add(regexLab.group(1));
    		matchedStrings.add(regexLab.group(2));
    		matchedStrings.add(regexLab.group(3));
        } else {
        	// Without a match the fields keep their values.
        	return;
        }
        
        // Get the matched values
        String valueX = matchedStrings.get(0);
        String valueY = matchedStrings.get(1);
        String valueZ = matchedStrings.get(2);
        
        // Get values
        labColors = new double[] {Double.parseDouble(valueX),
        		Double.parseDouble(valueY), Double.parseDouble(valueZ)};
        
        EditTextWriter writer = new EditTextWriter();
        
        // Values are also handed to the writer with a precision of 4.
        writer.setValues(labColors[0], labColors[1], labColors[2], 4);
        
        // Display the lab color values
        for(int i = 0; i< views.length; i++) {
        	// Rounds to four places half even, so 12.34565 becomes 12.3456 or 12.3457 by the exact
        	// binary value; views may hold at most three names or labColors overflows.
        	String value = new BigDecimal(labColors[i]).setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString();
        	writer.firstEditText = (EditText) activity.findViewById(activity.getResources()
        			.getIdentifier(views[i], "id", activity.getPackageName()));
        	writer.firstEditText.setText(value);
        }
	}
	
}
