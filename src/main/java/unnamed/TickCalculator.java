/*
 * Computes evenly spaced axis tick values between two bounds, using a step of 1, 2, 5 or 10 times
 * a power of ten chosen so that about maxTicks intervals span the range. Ticks run from lowerBound
 * toward upperBound in either direction, and each is rounded through a shared five-decimal
 * formatter.
 */
package unnamed;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public final class TickCalculator {
    private static final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    public static List computeTicks(double lowerBound, double upperBound, int maxTicks) {
        List ticks = new ArrayList();
        // maxTicks of zero or less returns an empty list.
        if (maxTicks > 0) {
            numberFormat.setMaximumFractionDigits(5);
            double min;
            double max;
            double step;
            // Bounds closer than about 1e-7 give one tick: step 0 makes (max - min) / step equal
            // 0/0, which is NaN and casts to 0, so n is 1.
            if (Math.abs(lowerBound - upperBound) < 1.0000000116860974E-7D) {
                min = lowerBound;
                max = lowerBound;
                step = 0.0D;
            } else {
                boolean flag = false;
                // Afterwards lowerBound holds the larger bound; flag records that the caller asked
                // for descending ticks.
                if (lowerBound > upperBound) {
                    flag = true;
                } else {
                    double temp = upperBound;
                    upperBound = lowerBound;
                    lowerBound = temp;
                }

                double range = Math.abs(upperBound - lowerBound);
                double increment = range / (double) maxTicks;
                int i = (int) Math.floor(Math.log10(increment));
                // round the step to 1, 2, 5 or 10 times a power of ten
                double magnitude = Math.pow(10.0D, -i) * increment;
                if (magnitude > 5.0D) {
                    magnitude = 10.0D;
                } else if (magnitude > 2.0D) {
                    magnitude = 5.0D;
                } else if (magnitude > 1.0D) {
                    magnitude = 2.0D;
                }

                step = magnitude * Math.pow(10.0D, i);
                double range2 = Math.ceil(upperBound / step) * step;
                double range1 = Math.floor(lowerBound / step) * step;
                if (flag) {
                    min = range1;
                    max = range2;
                    step *= -1.0D;
                } else {
                    min = range2;
                    max = range1;
                }
            }

            int n = (int) ((max - min) / step) + 1;

            for (int i = 0; i < n; ++i) {
                double value = min + (double) i * step;

                try {
                    String label = numberFormat.format(value);
                    // E.g. 0.30000000000000004 formats as 0.3 and parses back as 0.3; a parse
                    // failure keeps the raw value.
                    value = numberFormat.parse(label).doubleValue();
                } catch (ParseException ignored) {
                }

                ticks.add(Double.valueOf(value));
            }
        }

        return ticks;
    }
}
