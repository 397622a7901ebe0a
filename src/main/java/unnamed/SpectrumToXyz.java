/*
 * Turns a sampled spectrum into an X, Y, Z triple by weighting it against three fixed 43-entry
 * tables and dividing each sum by 100. spectrumToXyz pads the samples into a 43-cell array,
 * adjusts two cells, then takes one dot product per table.
 */
package unnamed;

/**
 * Class for converting spectrum to xyz.
 *
 */
public final class SpectrumToXyz extends ColorConverter {

    /**
     * Converts a spectrum to xyz.
     * The spectrum is copied into a 43-cell array starting at the third cell;
     * the first two and the last five cells are set to 0.
     *
     * @param spec the spectrum values
     * @return a xyz-color value
     */
    public static double[] spectrumToXyz(final double[] spec) {
        double[] coords = new double[]{0, 0, 0};
        double[] inData = new double[43];

        inData[0] = 0;
        inData[1] = 0;
        // Samples land at index 2 upward. More than 41 samples overflow inData with
        // ArrayIndexOutOfBoundsException, and samples past the 36th are overwritten with 0 just
        // below.
        for (int b = 0; b < spec.length; b++) {
            inData[b + 2] = spec[b];
        }
        inData[38] = 0;
        inData[39] = 0;
        inData[40] = 0;
        inData[41] = 0;
        inData[42] = 0;

        double[] xyzR = new double[]{
                0, 0.001, 0.003, 0.012, 0.060 , 0.234 ,
                0.775, 1.610, 2.453, 2.777, 2.500 ,
                1.717, 0.861, 0.283, 0.040, 0.088 ,
                0.593, 1.590, 2.799, 4.207, 5.657 ,
                7.132, 8.540, 9.255, 9.835, 9.469 ,
                8.009, 5.926, 4.171, 2.609, 1.541 ,
                0.855, 0.434, 0.194, 0.097, 0.050 ,
                0.022, 0.012, 0.006, 0.002, 0.001, 0.001 , 0.0
        };
        double[] xyzG = new double[]{
                0, 0, 0, 0, 0.002, 0.006, 0.023, 0.066, 0.162,
                0.313, 0.514, 0.798, 1.239, 1.839, 2.948,
                4.632, 6.587, 8.308, 9.197, 9.650, 9.471 ,
                8.902, 8.112, 6.829, 5.838, 4.753 , 3.573,
                2.443, 1.629, 0.984, 0.570, 0.313, 0.158 ,
                0.070, 0.035, 0.018, 0.008, 0.004, 0.002 ,
                0.001, 0, 0, 0
        };
        double[] xyzB = new double[]{
                0.001, 0.005, 0.013, 0.057, 0.285, 1.113,
                3.723, 7.862, 12.309, 14.647, 14.346, 11.299,
                7.309, 4.128, 2.466, 1.447, 0.736, 0.401,
                0.196, 0.085, 0.037, 0.020, 0.015, 0.010,
                0.007, 0.004, 0.002, 0.001, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        };
        double tempW;
        double tempX;
        tempW = 0.007;
        tempX = 0.013;
        // Index 2 gets 0.007 added, and index 35 is replaced by index 37 plus 0.013, dropping what
        // spec put there. With an all-zero spec the X sum is 0.007·0.003 + 0.013·0.050 = 0.000671,
        // returned as 0.00000671.
        inData[2] += tempW;
        inData[35] = inData[37] + tempX;
        // All four arrays have 43 entries, so indexing the tables by inData's length stays in
        // bounds.
        for (int i = 0; i < inData.length; i++) {
            coords[0] += inData[i] * xyzR[i];
            coords[1] += inData[i] * xyzG[i];
            coords[2] += inData[i] * xyzB[i];
        }
        return new double[]{coords[0]  / 100, coords[1] / 100, coords[2]  / 100};

    }
}
