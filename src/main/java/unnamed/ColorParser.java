/*
 * Parses one text line into three numbers and turns them into a clamped 0–255 RGB triple through
 * the inherited ColorConverter steps: initialize, labToXyz, then xyzToRgb with the current RGB
 * model, reference white and inverse matrix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ColorParser extends ColorConverter {
    private String lTxt = "";
    private String aTxt = "";
    private String bTxt = "";

    public final int[] parseRgb(String line, String format) {
        int[] result;
        try {
            // Strips spaces but keeps tabs, which all three patterns use as separators.
            String compact = line.replaceAll(" ?", "");
            Pattern pattern = null;
            // Only the three format names below set a pattern.
            if (format.equals("customColor")) {
                pattern = Pattern.compile(".*L:(-?\\.?[0-9]+\\.?[0-9]*)\\ta\\*:(-?\\.?[0-9]+\\.?[0-9]*)\\tb\\*:(-?\\.?[0-9]+\\.?[0-9]*)$");
            } else if (format.equals("CGATS17")) {
                pattern = Pattern.compile("^.*\t(-?[0-9.]?[0-9]?[0-9]?[0-9.]?[0-9][0-9]?[0-9]?)\t(-?[0-9.]?[0-9]?[0-9]?[0-9.]?[0-9][0-9]?[0-9]?)\t(-?[0-9.]?[0-9]?[0-9]?[0-9.]?[0-9][0-9]?[0-9]?)");
            } else if (format.equals("custom_LAB_Color")) {
                pattern = Pattern.compile("^(-?[0-9.]?[0-9]?[0-9]?[0-9.]?[0-9][0-9]?[0-9]?)\t(-?[0-9.]?[0-9]?[0-9]?[0-9.]?[0-9][0-9]?[0-9]?)\t(-?[0-9.]?[0-9]?[0-9]?[0-9.]?[0-9][0-9]?[0-9]?)");
            }

            List values = new ArrayList<>();
            Matcher matcher = pattern.matcher(compact);
            // With no match the list stays empty and get(0) throws IndexOutOfBoundsException,
            // which the catch turns into a null result.
            if (matcher.find()) {
                values.add(matcher.group(1));
                values.add(matcher.group(2));
                values.add(matcher.group(3));
            }

            this.lTxt = (String) values.get(0);
            this.aTxt = (String) values.get(1);
            this.bTxt = (String) values.get(2);
            double lightness = Double.parseDouble(this.lTxt);
            double aValue = Double.parseDouble(this.aTxt);
            double bValue = Double.parseDouble(this.bTxt);
            this.initialize();
            double[] xyz = this.labToXyz(lightness, aValue, bValue);
            double[] rgb = this.xyzToRgb(this.getRgbModel(), this.getReferenceWhite(), this.getInverseRgbMatrix(), xyz);
            double red = rgb[0] * 255.0D;
            double green = rgb[1] * 255.0D;
            double blue = rgb[2] * 255.0D;
            int redInt = (int) red;
            int greenInt = (int) green;
            int blueInt = (int) blue;
            // Channels are truncated and then clamped: 1.02 gives 260 and becomes 255, -0.01 gives
            // -2 and becomes 0, and 0.5 gives 127.
            result = new int[]{redInt > 255 ? 255 : (redInt < 0 ? 0 : redInt), greenInt > 255 ? 255 : (greenInt < 0 ? 0 : greenInt), blueInt > 255 ? 255 : (blueInt < 0 ? 0 : blueInt)};
        } catch (IndexOutOfBoundsException e) {
            result = null;
        }

        return result;
    }
}
