/*
 * Pulls the run of tab-separated numbers that holds a spectrum out of one text line. It keeps the
 * last successful match and returns it again when a later line does not match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpectralLineParser {

	/**
	 * Null until the first match. A failed match leaves it unchanged.
	 */
	private String lastMatch;
	
	public String extractSpectrum(String line) {
		// Needs 36 tab-separated numbers after some tab; the trailing .* allows more text.
		Pattern patternSpectralRegEx = Pattern.compile("^.*\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+\t-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+).*");
				         
				         
		List<String> matchedSpectralStrings = new ArrayList<String>();
		
		// Find a match
		Matcher spectralRegEx= patternSpectralRegEx.matcher(line);
		// Each number needs at least three digits: "0.123" and "12.34" match, but "0.5" does not.
		// The leading .* is greedy, so the capture starts at the latest tab that still has enough
		// numbers after it, and extra numbers at the start of the line are skipped.
		if (spectralRegEx.find()){
			// Group 1 holds only the numbers, joined by tabs, without the label text before them.
			lastMatch = spectralRegEx.group(1).toString();
		}
		
		return lastMatch; 
	}

}
