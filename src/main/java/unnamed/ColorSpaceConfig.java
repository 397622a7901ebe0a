/*
 * Builds and holds the numbers a colour conversion needs, each chosen by name: a reference white
 * point, a chromatic adaptation matrix pair with a type code, an RGB space's chromaticities, white
 * and gamma, and an override gamma. The setters fill caller-owned Matrix3 objects in place and
 * pass each inversion to MatrixInverter.invert with the caller's Determinant, so the caller keeps
 * the matrices while this object keeps the white points, gamma and adaptationType. Every setter
 * matches names with equals, so a null name throws NullPointerException and an unmatched name
 * leaves the previously chosen values in place. setGamma and setRgbSpace write the same gamma
 * field, so whichever runs last wins.
 */
package unnamed;

/**
 * Holds the settings of a colour space conversion: white points,
 * chromatic adaptation and RGB space.
 */
public final class ColorSpaceConfig {
    /**
     * Code read from the adaptation name: 0 for Cmccat2000, Cat02 and Bradford, 1 for Von Kries, 2
     * for XYZ Scaling, 3 for None; it stays at Java's default 0 until setAdaptation matches a
     * name.
     */
    int adaptationType;
    /**
     * Chromaticity x and y of each primary, written only by setRgbSpace; they start at 0, and the
     * y values are divisors when the primaries matrix is built, so a name must have matched before
     * those matrices mean anything.
     */
    private double redX = 0;
    private double redY = 0;
    private double greenX = 0;
    private double greenY = 0;
    private double blueX = 0;
    private double blueY = 0;
    /**
     * Gamma in a coded form shared by setRgbSpace and setGamma: a positive number is the exponent,
     * -2.2 is stored for sRGB, and 0 for L* and for ECI RGB v2.
     */
    double gamma = 0;
    /**
     * White of the selected RGB space, set by setRgbSpace with Y fixed at 1.0 and used there to
     * scale the primaries.
     */
    Tristimulus rgbWhitePoint = new Tristimulus();
    /**
     * White point chosen by setWhitePoint, kept apart from rgbWhitePoint; X and Z are given
     * relative to Y = 1.0.
     */
    Tristimulus whitePoint = new Tristimulus();

    /** Sets the white point.
     * @param whitePointName name of the white point
     */
    public void setWhitePoint(String whitePointName) {
        // Y is set before matching, so even an unknown name leaves Y at 1 while X and Z keep their
        // previous values, which are 0 on a new object.
        whitePoint.valueY = 1.0;
        if (whitePointName.equals("A")) {
            whitePoint.valueX = 1.0985;
            whitePoint.valueZ = 0.35585;
        } else if (whitePointName.equals("B")) {
            whitePoint.valueX = 0.99072;
            whitePoint.valueZ = 0.85223;
        } else if (whitePointName.equals("C")) {
            whitePoint.valueX = 0.98074;
            whitePoint.valueZ = 1.18232;
        } else if (whitePointName.equals("D50")) {
            whitePoint.valueX = 0.96422;
            whitePoint.valueZ = 0.82521;
        } else if (whitePointName.equals("D55")) {
            whitePoint.valueX = 0.95682;
            whitePoint.valueZ = 0.92149;
        } else if (whitePointName.equals("D65")) {
            whitePoint.valueX = 0.95047;
            whitePoint.valueZ = 1.08883;
        } else if (whitePointName.equals("D75")) {
            whitePoint.valueX = 0.94972;
            whitePoint.valueZ = 1.22638;
        } else if (whitePointName.equals("E")) {
            whitePoint.valueX = 1;
            whitePoint.valueZ = 1;
        } else if (whitePointName.equals("F2")) {
            whitePoint.valueX = 0.99186;
            whitePoint.valueZ = 0.67393;
        } else if (whitePointName.equals("F7")) {
            whitePoint.valueX = 0.95041;
            whitePoint.valueZ = 1.08747;
        } else if (whitePointName.equals("F11")) {
            whitePoint.valueX = 1.00962;
            whitePoint.valueZ = 0.64350;
        }
    }

    /** Sets the adaptation type.
     * 0: linear
     * 1: von Kries
     * 2: xyz scaling
     * 3: no adaptation
     *
     * @param adaptationName the name of the adaptation
     * @param matInvert the matrix inverter
     * @param determ the determinant
     * @param cat the chromatic adaptation matrix
     * @param catInverse the inverse chromatic adaptation matrix
     */
    public void setAdaptation(String adaptationName, MatrixInverter matInvert, Determinant determ, Matrix3 cat, Matrix3 catInverse) {
        // The first four names fill cat and have MatrixInverter.invert derive catInverse from it;
        // the last two write identity into both directly. An unknown name changes neither
        // adaptationType nor the matrices.
        if (adaptationName.equals("Cmccat2000")) {
            this.adaptationType = 0;
            cat.m00 = 0.7982;
            cat.m01 = -0.5918;
            cat.m02 = 0.0008;
            cat.m10 = 0.3389;
            cat.m11 = 1.5512;
            cat.m12 = 0.239;
            cat.m20 = -0.1371;
            cat.m21 = 0.0406;
            cat.m22 = 0.9753;
            // catInverse is written only through this call, so cat must be filled completely
            // before it.
            MatrixInverter.invert(determ, cat, catInverse);
        } else if (adaptationName.equals("Cat02")) {
            this.adaptationType = 0;
            cat.m00 = 0.7328;
            cat.m01 = -0.7036;
            cat.m02 = 0.0030;
            cat.m10 = 0.4296;
            cat.m11 = 1.6975;
            cat.m12 = 0.0136;
            cat.m20 = -0.1624;
            cat.m21 = 0.0061;
            cat.m22 = 0.9834;
            MatrixInverter.invert(determ, cat, catInverse);

        } else if (adaptationName.equals("Bradford")) {
            this.adaptationType = 0;
            cat.m00 = 0.8951;
            cat.m01 = -0.7502;
            cat.m02 = 0.0389;
            cat.m10 = 0.2664;
            cat.m11 = 1.7135;
            cat.m12 = -0.0685;
            cat.m20 = -0.1614;
            cat.m21 = 0.0367;
            cat.m22 = 1.0296;
            MatrixInverter.invert(determ, cat, catInverse);

        } else if (adaptationName.equals("Von Kries")) {
            this.adaptationType = 1;
            cat.m00 = 0.40024;
            cat.m01 = -0.22630;
            cat.m02 = 0.0;
            cat.m10 = 0.70760;
            cat.m11 = 1.16532;
            cat.m12 = 0.0;
            cat.m20 = -0.08081;
            cat.m21 = 0.0457;
            cat.m22 = 0.91822;
            MatrixInverter.invert(determ, cat, catInverse);
        } else if (adaptationName.equals("XYZ Scaling")) {
            // XYZ Scaling and None give the same identity matrices and differ only in
            // adaptationType (2 versus 3), so any difference between them lies in code that reads
            // that field.
            this.adaptationType = 2;
            cat.m00 = 1;
            cat.m01 = 0;
            cat.m02 = 0;
            cat.m10 = 0;
            cat.m11 = 1;
            cat.m12 = 0;
            cat.m20 = 0;
            cat.m21 = 0;
            cat.m22 = 1;
            catInverse.m00 = 1;
            catInverse.m01 = 0;
            catInverse.m02 = 0;
            catInverse.m10 = 0;
            catInverse.m11 = 1;
            catInverse.m12 = 0;
            catInverse.m20 = 0;
            catInverse.m21 = 0;
            catInverse.m22 = 1;
        } else if (adaptationName.equals("None")) {
            this.adaptationType = 3;
            cat.m00 = 1;
            cat.m01 = 0;
            cat.m02 = 0;
            cat.m10 = 0;
            cat.m11 = 1;
            cat.m12 = 0;
            cat.m20 = 0;
            cat.m21 = 0;
            cat.m22 = 1;
            catInverse.m00 = 1;
            catInverse.m01 = 0;
            catInverse.m02 = 0;
            catInverse.m10 = 0;
            catInverse.m11 = 1;
            catInverse.m12 = 0;
            catInverse.m20 = 0;
            catInverse.m21 = 0;
            catInverse.m22 = 1;
        }
    }

    /**
     * Sets the rgb space.
     *
     * @param rgbName the name of the rgb space
     * @param matInvert the matrix inverter
     * @param determ the determinant
     * @param primaries receives the matrix built from the primaries' chromaticities
     * @param primariesInverse receives the inverse of primaries
     * @param rgbToXyz receives the transposed RGB-to-XYZ matrix
     * @param xyzToRgb receives the inverse of rgbToXyz
     */
    public void setRgbSpace(String rgbName, MatrixInverter matInvert, Determinant determ,
                            Matrix3 primaries, Matrix3 primariesInverse, Matrix3 rgbToXyz, Matrix3 xyzToRgb) {
        // The RGB white shares the Y = 1 scale used by setWhitePoint; each branch below sets only
        // X and Z.
        rgbWhitePoint.valueY = 1.0;
        if (rgbName.equals("Adobe RGB (1998)")) {
            this.redX = 0.64;
            this.redY = 0.33;
            this.greenX = 0.21;
            this.greenY = 0.71;
            this.blueX = 0.15;
            this.blueY = 0.06;
            this.rgbWhitePoint.valueX = 0.95047;
            this.rgbWhitePoint.valueZ = 1.08883;
            this.gamma = 2.2;
        } else if (rgbName.equals("AppleRGB")) {
            this.redX = 0.625;
            this.redY = 0.340;
            this.greenX = 0.280;
            this.greenY = 0.595;
            this.blueX = 0.155;
            this.blueY = 0.070;
            this.rgbWhitePoint.valueX = 0.95047;
            this.rgbWhitePoint.valueZ = 1.08883;
            this.gamma = 1.8;
        } else if (rgbName.equals("Best RGB")) {
            this.redX = 0.7347;
            this.redY = 0.2653;
            this.greenX = 0.2150;
            this.greenY = 0.7750;
            this.blueX = 0.1300;
            this.blueY = 0.0350;
            this.rgbWhitePoint.valueX = 0.96422;
            this.rgbWhitePoint.valueZ = 0.82521;
            this.gamma = 2.2;
        } else if (rgbName.equals("sRGB")) {
            this.redX = 0.64;
            this.redY = 0.33;
            this.greenX = 0.30;
            this.greenY = 0.60;
            this.blueX = 0.15;
            this.blueY = 0.06;
            this.rgbWhitePoint.valueX = 0.95047;
            this.rgbWhitePoint.valueZ = 1.08883;
            // sRGB stores -2.2 rather than 2.2, the same code setGamma stores for the name sRGB.
            this.gamma = -2.2;
        } else if (rgbName.equals("Beta RGB")) {
            this.redX = 0.6888;
            this.redY = 0.3112;
            this.greenX = 0.1986;
            this.greenY = 0.7551;
            this.blueX = 0.1265;
            this.blueY = 0.0352;
            this.rgbWhitePoint.valueX = 0.96422;
            this.rgbWhitePoint.valueZ = 0.82521;
            this.gamma = 2.2;
        } else if (rgbName.equals("Bruce RGB")) {
            this.redX = 0.6400;
            this.redY = 0.3300;
            this.greenX = 0.2800;
            this.greenY = 0.6500;
            this.blueX = 0.1500;
            this.blueY = 0.0600;
            this.rgbWhitePoint.valueX = 0.95047;
            this.rgbWhitePoint.valueZ = 1.08883;
            this.gamma = 2.2;
        } else if (rgbName.equals("CIE RGB")) {
            this.redX = 0.735;
            this.redY = 0.265;
            this.greenX = 0.274;
            this.greenY = 0.717;
            this.blueX = 0.167;
            this.blueY = 0.009;
            this.rgbWhitePoint.valueX = 1.00000;
            this.rgbWhitePoint.valueZ = 1.00000;
            this.gamma = 2.2;
        } else if (rgbName.equals("ColorMatch RGB")) {
            this.redX = 0.630;
            this.redY = 0.340;
            this.greenX = 0.295;
            this.greenY = 0.605;
            this.blueX = 0.150;
            this.blueY = 0.075;
            this.rgbWhitePoint.valueX = 0.96422;
            this.rgbWhitePoint.valueZ = 0.82521;
            this.gamma = 1.8;
        } else if (rgbName.equals("Don RGB 4")) {
            this.redX = 0.6960;
            this.redY = 0.3000;
            this.greenX = 0.2150;
            this.greenY = 0.7650;
            this.blueX = 0.1300;
            this.blueY = 0.0350;
            this.rgbWhitePoint.valueX = 0.96422;
            this.rgbWhitePoint.valueZ = 0.82521;
            this.gamma = 2.2;
        } else if (rgbName.equals("ECI RGB v2")) {
            this.redX = 0.67;
            this.redY = 0.33;
            this.greenX = 0.21;
            this.greenY = 0.71;
            this.blueX = 0.14;
            this.blueY = 0.08;
            this.rgbWhitePoint.valueX = 0.96422;
            this.rgbWhitePoint.valueZ = 0.82521;
            // ECI RGB v2 stores gamma 0, the code setGamma uses for L*.
            this.gamma = 0.0;
        } else if (rgbName.equals("Ekta Space PS5")) {
            this.redX = 0.6950;
            this.redY = 0.3050;
            this.greenX = 0.2600;
            this.greenY = 0.7000;
            this.blueX = 0.1100;
            this.blueY = 0.0050;
            this.rgbWhitePoint.valueX = 0.96422;
            this.rgbWhitePoint.valueZ = 0.82521;
            this.gamma = 2.2;
        } else if (rgbName.equals("NTSC RGB")) {
            this.redX = 0.67;
            this.redY = 0.33;
            this.greenX = 0.21;
            this.greenY = 0.71;
            this.blueX = 0.14;
            this.blueY = 0.08;
            this.rgbWhitePoint.valueX = 0.98074;
            this.rgbWhitePoint.valueZ = 1.18232;
            this.gamma = 2.2;
        } else if (rgbName.equals("PAL/SECAM RGB")) {
            this.redX = 0.6400;
            this.redY = 0.3300;
            this.greenX = 0.2900;
            this.greenY = 0.6000;
            this.blueX = 0.1500;
            this.blueY = 0.0600;
            this.rgbWhitePoint.valueX = 0.95047;
            this.rgbWhitePoint.valueZ = 1.08883;
            this.gamma = 2.2;
        } else if (rgbName.equals("ProPhoto RGB")) {
            this.redX = 0.7347;
            this.redY = 0.2653;
            this.greenX = 0.1596;
            this.greenY = 0.8404;
            this.blueX = 0.0366;
            this.blueY = 0.0001;
            this.rgbWhitePoint.valueX = 0.96422;
            this.rgbWhitePoint.valueZ = 0.82521;
            this.gamma = 1.8;
        } else if (rgbName.equals("SMPTE-C RGB")) {
            this.redX = 0.630;
            this.redY = 0.340;
            this.greenX = 0.310;
            this.greenY = 0.595;
            this.blueX = 0.155;
            this.blueY = 0.070;
            this.rgbWhitePoint.valueX = 0.95047;
            this.rgbWhitePoint.valueZ = 1.08883;
            this.gamma = 2.2;
        } else if (rgbName.equals("sRGB")) {
            this.redX = 0.640;
            this.redY = 0.330;
            this.greenX = 0.300;
            this.greenY = 0.600;
            this.blueX = 0.150;
            this.blueY = 0.060;
            this.rgbWhitePoint.valueX = 0.95047;
            this.rgbWhitePoint.valueZ = 1.08883;
            this.gamma = -2.2;
        } else if (rgbName.equals("Wide Gamut RGB")) {
            this.redX = 0.735;
            this.redY = 0.265;
            this.greenX = 0.115;
            this.greenY = 0.826;
            this.blueX = 0.157;
            this.blueY = 0.018;
            this.rgbWhitePoint.valueX = 0.96422;
            this.rgbWhitePoint.valueZ = 0.82521;
            this.gamma = 2.2;
        }

        // Each column holds one primary's XYZ with Y scaled to 1: X = x/y, Y = 1, Z = (1 - x -
        // y)/y, with red, green and blue in columns 0, 1 and 2. For sRGB red (x 0.64, y 0.33) the
        // column is 1.9394, 1, 0.0909.
        primaries.m00 = this.redX / this.redY;
        primaries.m01 = this.greenX / this.greenY;
        primaries.m02 = this.blueX / this.blueY;
        primaries.m10 = 1;
        primaries.m11 = 1;
        primaries.m12 = 1;
        primaries.m20 = (1 - this.redX - this.redY) / this.redY;
        primaries.m21 = (1 - this.greenX - this.greenY) / this.greenY;
        primaries.m22 = (1 - this.blueX - this.blueY) / this.blueY;

        // primariesInverse is reset to identity before it receives the inverse of primaries.
        primariesInverse.m00 = 1;
        primariesInverse.m01 = 0;
        primariesInverse.m02 = 0;
        primariesInverse.m10 = 0;
        primariesInverse.m11 = 1;
        primariesInverse.m12 = 0;
        primariesInverse.m20 = 0;
        primariesInverse.m21 = 0;
        primariesInverse.m22 = 1;

        // The inverse is needed to solve for the weights that make the three scaled primaries add
        // up to the RGB white.
        MatrixInverter.invert(determ, primaries, primariesInverse);
        // sX, sY and sZ are primariesInverse times the white (X, Y, Z) taken as a column vector,
        // so primaries times (sX, sY, sZ) gives back the white, and full RGB (1, 1, 1) maps to
        // rgbWhitePoint.
        double sX = rgbWhitePoint.valueX * primariesInverse.m00 + rgbWhitePoint.valueY * primariesInverse.m01 + rgbWhitePoint.valueZ * primariesInverse.m02;
        double sY = rgbWhitePoint.valueX * primariesInverse.m10 + rgbWhitePoint.valueY * primariesInverse.m11 + rgbWhitePoint.valueZ * primariesInverse.m12;
        double sZ = rgbWhitePoint.valueX * primariesInverse.m20 + rgbWhitePoint.valueY * primariesInverse.m21 + rgbWhitePoint.valueZ * primariesInverse.m22;
        // Column j of primaries is scaled by S_j; sX, sY and sZ weight the red, green and blue
        // columns.
        rgbToXyz.m00 = sX * primaries.m00;
        rgbToXyz.m01 = sY * primaries.m01;
        rgbToXyz.m02 = sZ * primaries.m02;
        rgbToXyz.m10 = sX * primaries.m10;
        rgbToXyz.m11 = sY * primaries.m11;
        rgbToXyz.m12 = sZ * primaries.m12;
        rgbToXyz.m20 = sX * primaries.m20;
        rgbToXyz.m21 = sY * primaries.m21;
        rgbToXyz.m22 = sZ * primaries.m22;

        // transpose rgbToXyz in place
        ValueHolder swap = new ValueHolder();
        // Only the three pairs above the diagonal are swapped and the diagonal stays. Afterwards
        // row i holds primary i's scaled XYZ, so the matrix maps RGB to XYZ when an RGB row vector
        // is multiplied on its left.
        swap.value = rgbToXyz.m01;
        rgbToXyz.m01 = rgbToXyz.m10;
        rgbToXyz.m10 = swap.value;
        swap.value = rgbToXyz.m02;
        rgbToXyz.m02 = rgbToXyz.m20;
        rgbToXyz.m20 = swap.value;
        swap.value = rgbToXyz.m12;
        rgbToXyz.m12 = rgbToXyz.m21;
        rgbToXyz.m21 = swap.value;

        // The inverse must be computed after the transpose so that xyzToRgb inverts the matrix as
        // stored.
        MatrixInverter.invert(determ, rgbToXyz, xyzToRgb);
    }

    /**
     * Sets the gamma.
     *
     * @param gammaString the name of the gamma
     */
    public void setGamma(String gammaString) {
        // Overrides the gamma field: calling it after setRgbSpace replaces the space's gamma,
        // while calling it before lets setRgbSpace overwrite it. An unknown string keeps the
        // current value.
        if (gammaString.equals("1.0")) {
            this.gamma = 1;
        } else if (gammaString.equals("1.8")) {
            this.gamma = 1.8;
        } else if (gammaString.equals("2.2")) {
            this.gamma = 2.2;
        } else if (gammaString.equals("sRGB")) {
            // sRGB and L* are coded as -2.2 and 0, the same values setRgbSpace writes for the sRGB
            // and ECI RGB v2 spaces.
            this.gamma = -2.2;
        } else if (gammaString.equals("L*")) {
            this.gamma = 0;

        }
    }
}
