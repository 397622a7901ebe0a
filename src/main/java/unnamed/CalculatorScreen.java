/*
 * Converts a colour between XYZ, the other CIE models and RGB, using the white point, RGB space,
 * gamma and adaptation held in one shared ColorSpaceConfig. The constructor's initialize hands the
 * matrix fields to setRgbSpace and setAdaptation, so those matrices and model.whitePoint are set
 * before any conversion runs. Lab, Luv and the xyY black case read model.whitePoint. RGB
 * conversions adapt XYZ between the reference white and the RGB space's white through cat and
 * catInverse, then apply the RGB matrix and the gamma, with vectors as rows on the left of a
 * Matrix3.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorrabex.cie_calculator.R;

/**
 * The colour model behind the calculator pages: the settings in ColorSpaceConfig and the CIE
 * conversions between XYZ (reference white at Y = 1), xyY, Lab, LCh(ab), Luv, LCh(uv) and RGB.
 * A new screen holds the defaults: D50, sRGB with its gamma, and Bradford.
 */
public class CalculatorScreen {
	/**
	 * The CIE epsilon and kappa; their product is exactly 8, the lightness where the cube-root and
	 * linear branches of Lab and Luv meet.
	 */
	private static final double EPSILON = 216.0 / 24389.0;
	private static final double KAPPA = 24389.0 / 27.0;

	EditTextReader reader = new EditTextReader();
	EditTextWriter resultDisplay = new EditTextWriter();
	FrameLayout colorFrame;
	ColorSpaceConfig model = new ColorSpaceConfig();
	Button btnGamma;
	Button btnRefWhite;
	Button btnRgbModele;
	Button btnAdaptation;
	/**
	 * Replaced, not reset, by clearResults.
	 */
	ColorDifference colorDifference = new ColorDifference();
	TextView dE1976View;
	TextView de1994AgView;
	TextView de1994TextilesView;
	TextView deltaE2000View;
	TextView deltaEcmcView;

	/**
	 * Handed to setRgbSpace and setAdaptation together with the matrices those calls work on.
	 */
	MatrixInverter matrixInverter = new MatrixInverter();
	Determinant determinant = new Determinant();
	/** The primaries' chromaticities and their inverse, filled by ColorSpaceConfig.setRgbSpace. */
	Matrix3 primaries = new Matrix3();
	Matrix3 primariesInverse = new Matrix3();
	/** RGB to XYZ of the chosen RGB space. */
	Matrix3 rgbMatrix = new Matrix3();
	/**
	 * Final and handed to setRgbSpace, so any change to it happens in place; getInverseRgbMatrix
	 * returns this same instance, and a caller sees later changes.
	 */
	private final Matrix3 inverseRgbMatrix = new Matrix3();
	/**
	 * Handed to setAdaptation; adapt multiplies into cone space by cat and back out by catInverse.
	 */
	private final Matrix3 cat = new Matrix3();
	private final Matrix3 catInverse = new Matrix3();

	public CalculatorScreen() {
		initialize();
	}

	/** Restores the default settings. */
	public final void initialize() {
		setWhitePoint("D50");
		model.setRgbSpace("sRGB", matrixInverter, determinant, primaries, primariesInverse, rgbMatrix, inverseRgbMatrix);
		model.setAdaptation("Bradford", matrixInverter, determinant, cat, catInverse);
	}

	/** Binds the page's settings buttons and colour panel; a new page shows the defaults. */
	public final void initViews(View view) {
		// Resets the shared model before binding, so choices made for an earlier view of this
		// screen are discarded.
		initialize();
		btnRefWhite = (Button) view.findViewById(R.id.btnRefWhite);
		btnGamma = (Button) view.findViewById(R.id.btnGamma);
		btnRgbModele = (Button) view.findViewById(R.id.btnRgbModele);
		btnAdaptation = (Button) view.findViewById(R.id.btnAdaptation);
		colorFrame = (FrameLayout) view.findViewById(R.id.color);
	}

	public final void setGamma(String gammaName) {
		model.setGamma(gammaName);
	}

	public final void setWhitePoint(String whitePointName) {
		model.setWhitePoint(whitePointName);
	}

	public final void clearResults() {
		// Anything still holding the old ColorDifference keeps its values.
		colorDifference = new ColorDifference();
	}

	public final ColorSpaceConfig getRgbModel() {
		// The live config, not a copy: changes made through it apply to later conversions.
		return model;
	}

	public final Tristimulus getReferenceWhite() {
		return model.whitePoint;
	}

	/** XYZ to RGB of the chosen RGB space. */
	public final Matrix3 getInverseRgbMatrix() {
		return inverseRgbMatrix;
	}

	/** The chromatic adaptation matrix. */
	public final Matrix3 getAdaptationMatrix() {
		return cat;
	}

	/** The inverse chromatic adaptation matrix. */
	public final Matrix3 getInverseAdaptationMatrix() {
		return catInverse;
	}

	/** Rounds 0..255 channels to ints that Color.rgb takes, clamped to 0..255. */
	public static int[] toRgbInts(double r, double g, double b) {
		double[] channels = {r, g, b};
		int[] ints = new int[3];
		for (int i = 0; i < 3; i++) {
			// Example: 255.6 rounds to 256 and clamps to 255; -0.4 rounds to 0; NaN rounds to 0,
			// as Math.round defines.
			ints[i] = (int) Math.max(0, Math.min(255, Math.round(channels[i])));
		}
		return ints;
	}

	/**
	 * Row vector times matrix: component j is the dot product of v with column j, so the first
	 * result uses m00, m10 and m20.
	 */
	private static double[] times(double[] v, Matrix3 m) {
		return new double[] {
				v[0] * m.m00 + v[1] * m.m10 + v[2] * m.m20,
				v[0] * m.m01 + v[1] * m.m11 + v[2] * m.m21,
				v[0] * m.m02 + v[1] * m.m12 + v[2] * m.m22};
	}

	/** Adapts XYZ seen under one white to the other through cat and catInverse. */
	private double[] adapt(ColorSpaceConfig config, Tristimulus from, Tristimulus to, double[] xyz) {
		// Type 3 is what setAdaptation("None") gives in the tests; XYZ then passes through with no
		// change of white.
		if (config.adaptationType == 3) {
			return xyz;
		}
		// Both whites and the colour go into cone space; each cone response is scaled by target
		// over source, so the source white lands on the target white. Equal whites give ratios of
		// 1 and return xyz up to rounding; a zero source cone response makes the ratio infinite or
		// NaN.
		double[] source = times(new double[] {from.valueX, from.valueY, from.valueZ}, cat);
		double[] target = times(new double[] {to.valueX, to.valueY, to.valueZ}, cat);
		double[] cone = times(xyz, cat);
		for (int i = 0; i < 3; i++) {
			cone[i] *= target[i] / source[i];
		}
		return times(cone, catInverse);
	}

	public final double[] xyzToRgb(ColorSpaceConfig rgbModel, Tristimulus referenceWhite, Matrix3 xyzToRgbMatrix, double[] xyz) {
		// Order matters: adapt from the reference white to the RGB space's white, then apply the
		// linear matrix, then encode each channel.
		double[] linear = times(adapt(rgbModel, referenceWhite, rgbModel.rgbWhitePoint, xyz), xyzToRgbMatrix);
		// One encoder serves all three channels; value is read right after each encode, before the
		// next call replaces it.
		GammaEncoder encoder = new GammaEncoder();
		double[] rgb = new double[3];
		for (int i = 0; i < 3; i++) {
			encoder.encode(linear[i], rgbModel.gamma);
			rgb[i] = encoder.value;
		}
		return rgb;
	}

	public final double[] rgbToXyz(ColorSpaceConfig rgbModel, Tristimulus referenceWhite, Matrix3 rgbToXyzMatrix, double[] rgb) {
		GammaDecoder decoder = new GammaDecoder();
		double[] linear = new double[3];
		for (int i = 0; i < 3; i++) {
			// Reverses xyzToRgb: decode each channel, go to XYZ under the space's white, then
			// adapt to the reference white.
			decoder.decode(rgb[i], rgbModel.gamma);
			linear[i] = decoder.value;
		}
		return adapt(rgbModel, rgbModel.rgbWhitePoint, referenceWhite, times(linear, rgbToXyzMatrix));
	}

	public final double[] xyzToXyy(double x, double y, double z) {
		double sum = x + y + z;
		// Black has no chromaticity and takes the white's: with D50 (0.96422, 1, 0.82521) the sum
		// is 2.78943, so x ≈ 0.3457, y ≈ 0.3585, and Y stays 0.
		if (sum == 0) {
			Tristimulus white = model.whitePoint;
			double whiteSum = white.valueX + white.valueY + white.valueZ;
			return new double[] {white.valueX / whiteSum, white.valueY / whiteSum, y};
		}
		return new double[] {x / sum, y / sum, y};
	}

	public final double[] xyyToXyz(double x, double y, double bigY) {
		// y = 0 would divide by zero, so black is returned. Example: x 0.234568, y 0.257247, Y
		// 0.121926 gives X = 0.234568 × 0.121926 / 0.257247 ≈ 0.111177.
		if (y == 0) {
			return new double[] {0, 0, 0};
		}
		return new double[] {x * bigY / y, bigY, (1 - x - y) * bigY / y};
	}

	private static double labF(double t) {
		// At t = EPSILON both branches give 6/29: cbrt(216/24389) = 6/29 and (8 + 16) / 116 =
		// 24/116, so f has no jump.
		return t > EPSILON ? Math.cbrt(t) : (KAPPA * t + 16) / 116;
	}

	private static double labFInverse(double f) {
		double cube = f * f * f;
		return cube > EPSILON ? cube : (116 * f - 16) / KAPPA;
	}

	public final double[] xyzToLab(double x, double y, double z) {
		Tristimulus white = model.whitePoint;
		double fx = labF(x / white.valueX);
		double fy = labF(y / white.valueY);
		double fz = labF(z / white.valueZ);
		// Ratios to the reference white: the white itself gives fx = fy = fz = 1, so L = 100 and a
		// = b = 0.
		return new double[] {116 * fy - 16, 500 * (fx - fy), 200 * (fy - fz)};
	}

	public final double[] labToXyz(double l, double a, double b) {
		Tristimulus white = model.whitePoint;
		double fy = (l + 16) / 116;
		// Y comes from L directly: above L = 8 (KAPPA × EPSILON) it is fy cubed, below it L /
		// KAPPA; L = 100 gives fy = 1 and the white's Y.
		double yr = l > KAPPA * EPSILON ? fy * fy * fy : l / KAPPA;
		return new double[] {labFInverse(a / 500 + fy) * white.valueX, yr * white.valueY, labFInverse(fy - b / 200) * white.valueZ};
	}

	private static double[] toLch(double l, double u, double v) {
		// atan2 gives -180..180 degrees and negatives shift into 0..360: u -22.7474, v -40.9967
		// gives about -119.02, returned as 240.98, with C ≈ 46.885.
		double hue = Math.toDegrees(Math.atan2(v, u));
		return new double[] {l, Math.sqrt(u * u + v * v), hue < 0 ? hue + 360 : hue};
	}

	private static double[] fromLch(double l, double c, double h) {
		return new double[] {l, c * Math.cos(Math.toRadians(h)), c * Math.sin(Math.toRadians(h))};
	}

	public final double[] labToLchab(double l, double a, double b) {
		return toLch(l, a, b);
	}

	public final double[] lchabToLab(double l, double c, double h) {
		return fromLch(l, c, h);
	}

	public final double[] luvToLchuv(double l, double u, double v) {
		return toLch(l, u, v);
	}

	public final double[] lchuvToLuv(double l, double c, double h) {
		return fromLch(l, c, h);
	}

	/** u' and v' of a tristimulus value, 0 for black. */
	private static double[] chromaticityUv(double x, double y, double z) {
		// u' = 4X / (X + 15Y + 3Z) and v' = 9Y over the same sum; a zero sum returns (0, 0)
		// instead of dividing.
		double denominator = x + 15 * y + 3 * z;
		return denominator == 0 ? new double[] {0, 0} : new double[] {4 * x / denominator, 9 * y / denominator};
	}

	public final double[] xyzToLuv(double x, double y, double z) {
		Tristimulus white = model.whitePoint;
		double yr = y / white.valueY;
		// Same lightness as Lab; u and v scale the offset from the white's u'v' by 13L, so black
		// (L = 0) gets u = v = 0 whatever its chromaticity.
		double l = yr > EPSILON ? 116 * Math.cbrt(yr) - 16 : KAPPA * yr;
		double[] uv = chromaticityUv(x, y, z);
		double[] whiteUv = chromaticityUv(white.valueX, white.valueY, white.valueZ);
		return new double[] {l, 13 * l * (uv[0] - whiteUv[0]), 13 * l * (uv[1] - whiteUv[1])};
	}

	public final double[] luvToXyz(double l, double u, double v) {
		// L = 0 means Y = 0; below, the divisor u + 13·L·u'n would give 0 / 0 for u = 0, so black
		// is returned first.
		if (l == 0) {
			return new double[] {0, 0, 0};
		}
		Tristimulus white = model.whitePoint;
		double[] whiteUv = chromaticityUv(white.valueX, white.valueY, white.valueZ);
		double fy = (l + 16) / 116;
		double y = (l > KAPPA * EPSILON ? fy * fy * fy : l / KAPPA) * white.valueY;
		// Solves u' and v' back to X and Z from the given u, v and the white's u'v': X = (d - b) /
		// (a + 1/3) and Z = X·a + b.
		double a = (52 * l / (u + 13 * l * whiteUv[0]) - 1) / 3;
		double b = -5 * y;
		double d = y * (39 * l / (v + 13 * l * whiteUv[1]) - 5);
		double x = (d - b) / (a + 1.0 / 3);
		return new double[] {x, y, x * a + b};
	}
}
