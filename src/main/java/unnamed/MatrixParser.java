/*
 * Pulls 36 numbers from the start of a tab-separated line and hands them, as one double array, to
 * SpectrumToXyz.spectrumToXyz, returning the array it produces. A line that does not match leaves
 * all 36 entries at zero, and that zero array is still converted.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MatrixParser {
    private SpectrumToXyz matrix = new SpectrumToXyz();

    // Reads 36 tab-separated numbers from the line and converts them
    public final double[] parseMatrix(String line) {
        // Each field is an optional minus sign and at least three characters ending in two digits,
        // so 5 and 0.5 do not match but 0.50 and 123 do. Fields are separated by single tabs, the
        // line must start with the first one, and anything after the 36th field is ignored.
        Pattern pattern = Pattern.compile("^(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+)\t(-?[0-9.]?[0-9]?[0-9]+[0-9.]?[0-9][0-9]+).*");
        List values = new ArrayList<>();
        Matcher matcher = pattern.matcher(line);
        // Because of the leading anchor, find only matches at the line start; when it fails,
        // values stays empty.
        if (matcher.find()) {
            // Groups 1 to 36 are stored in field order, so index 0 holds the first number on the
            // line.
            values.add(matcher.group(1).toString());
            values.add(matcher.group(2).toString());
            values.add(matcher.group(3).toString());
            values.add(matcher.group(4).toString());
            values.add(matcher.group(5).toString());
            values.add(matcher.group(6).toString());
            values.add(matcher.group(7).toString());
            values.add(matcher.group(8).toString());
            values.add(matcher.group(9).toString());
            values.add(matcher.group(10).toString());
            values.add(matcher.group(11).toString());
            values.add(matcher.group(12).toString());
            values.add(matcher.group(13).toString());
            values.add(matcher.group(14).toString());
            values.add(matcher.group(15).toString());
            values.add(matcher.group(16).toString());
            values.add(matcher.group(17).toString());
            values.add(matcher.group(18).toString());
            values.add(matcher.group(19).toString());
            values.add(matcher.group(20).toString());
            values.add(matcher.group(21).toString());
            values.add(matcher.group(22).toString());
            values.add(matcher.group(23).toString());
            values.add(matcher.group(24).toString());
            values.add(matcher.group(25).toString());
            values.add(matcher.group(26).toString());
            values.add(matcher.group(27).toString());
            values.add(matcher.group(28).toString());
            values.add(matcher.group(29).toString());
            values.add(matcher.group(30).toString());
            values.add(matcher.group(31).toString());
            values.add(matcher.group(32).toString());
            values.add(matcher.group(33).toString());
            values.add(matcher.group(34).toString());
            values.add(matcher.group(35).toString());
            values.add(matcher.group(36).toString());
        }

        // The array starts zero-filled, so any entry not parsed below stays 0.
        double[] parsed = new double[36];
        // The loop copies as many values as were found, which is either 36 or none.
        for (int index = 0; index < values.size(); index++) {
            // A field such as 0.50 becomes 0.5, but text such as .12.34 also fits the pattern and
            // makes parseDouble throw NumberFormatException.
            parsed[index] = Double.parseDouble((String) values.get(index));
        }

        return SpectrumToXyz.spectrumToXyz(parsed);
    }
}
