/*
 * Converts a color typed in one of seven notations (XYZ, xyY, Lab, LCHab, Luv, LCHuv, RGB) into
 * all the others and writes them into the activity's text fields. Each convertFrom method first
 * reads the three fields of its source notation, then derives XYZ (through Lab or Luv for the LCH
 * inputs), then fills every other notation from XYZ or from its Lab/Luv parent. Every result
 * triple goes through the shared resultDisplay, loaded with setValues and then bound to its three
 * fields before the next triple replaces it. Each successful conversion ends by showing the color
 * panel painted with the RGB result. A NumberFormatException is caught and shown as an alert
 * dialog, and resetFields clears all fields and hides the panel again.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lorrabex.cie_calculator.R;

/**
 * reader, resultDisplay, colorFrame, rgbMatrix and the model, white and inverse-matrix getters are
 * not declared in this class, so they come from CalculatorScreen.
 */
public class ColorConverter extends CalculatorScreen {

	/**
	 * Static so a screen can clear itself without a converter instance; the panel stays hidden
	 * until the next successful conversion calls showColorPanel.
	 */
	public static void resetFields(Activity activity) {
		// All 21 result fields, three per notation; each name must exist as a view id in the
		// activity's layout, and the order does not matter.
		String[] refEditTexts = {
				"refX_XYZ", "refY_XYZ", "refZ_XYZ",
				"refR_RGB", "refG_RGB", "refB_RGB",
				"refx_xyY", "refy_xyY", "refY_xyY",
				"refL_LAB", "refA_LAB", "refB_LAB",
				"refL_LCHab", "refC_LCHab", "refH_LCHab",
				"refL_LUV", "refU_LUV", "refV_LUV",
				"refL_LCHuv", "refC_LCHuv", "refH_LCHuv"
		};
		for (int i = 0; i < refEditTexts.length; i++) {
			// The id is resolved from the name at runtime; a name with no matching id yields 0,
			// which finds no view to clear.
			int id = activity.getResources().getIdentifier(refEditTexts[i], "id", activity.getPackageName());
			((EditText) activity.findViewById(id)).setText("");
		}
		((FrameLayout) activity.findViewById(activity.getResources().getIdentifier("color", "id", activity.getPackageName()))).setVisibility(View.INVISIBLE);
	}

	/**
	 * Looks up the same "color" view that the callers then fetch through R.id.color to set its
	 * background.
	 */
	private static void showColorPanel(Activity activity) {
		int colorID = activity.getResources().getIdentifier("color", "id", activity.getPackageName());
		((FrameLayout) activity.findViewById(colorID)).setVisibility(View.VISIBLE);
	}

	public final void convertFromXyz(Activity XYZConverterScreen) {
		// All three reads come before any write, so if one throws NumberFormatException no field
		// has been changed yet.
		try {
			double[] xyz = new double[3];
			xyz[0] = reader.readEditTextValue("refX_XYZ", XYZConverterScreen);
			xyz[1] = reader.readEditTextValue("refY_XYZ", XYZConverterScreen);
			xyz[2] = reader.readEditTextValue("refZ_XYZ", XYZConverterScreen);

			// The RGB channels come back on a 0 to 1 scale and are multiplied by 255 only for
			// display and for the panel color, so a channel of 0.5 is shown as 127.5.
			double[] rgb = xyzToRgb(getRgbModel(), getReferenceWhite(), getInverseRgbMatrix(), xyz);
			resultDisplay.setValues(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255, 6);
			// resultDisplay holds one triple at a time, so each setValues must come before its
			// bindEditTexts and before the next setValues overwrites it.
			resultDisplay.bindEditTexts("refR_RGB", "refG_RGB", "refB_RGB", XYZConverterScreen);

			showColorPanel(XYZConverterScreen);
			// colorFrame is reassigned on every conversion, so it always points at the view of the
			// activity passed in.
			this.colorFrame = (FrameLayout) XYZConverterScreen.findViewById(R.id.color);
			// The scaled doubles are turned into integer channels that Color.rgb packs into one
			// ARGB int for the background.
			int[] iRGB = toRgbInts(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255);
			int color = Color.rgb(iRGB[0], iRGB[1], iRGB[2]);
			colorFrame.setBackgroundColor(color);

			double[] xyy = xyzToXyy(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(xyy[0], xyy[1], xyy[2], 6);
			resultDisplay.bindEditTexts("refx_xyY", "refy_xyY", "refY_xyY", XYZConverterScreen);

			double[] lab = xyzToLab(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(lab[0], lab[1], lab[2], 6);
			resultDisplay.bindEditTexts("refL_LAB", "refA_LAB", "refB_LAB", XYZConverterScreen);

			// LCHab is taken from the Lab triple, not straight from XYZ.
			double[] lchab = labToLchab(lab[0], lab[1], lab[2]);
			resultDisplay.setValues(lchab[0], lchab[1], lchab[2], 6);
			resultDisplay.bindEditTexts("refL_LCHab", "refC_LCHab", "refH_LCHab", XYZConverterScreen);

			// Luv is computed from XYZ independently of the Lab branch above it.
			double[] luv = xyzToLuv(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(luv[0], luv[1], luv[2], 6);
			resultDisplay.bindEditTexts("refL_LUV", "refU_LUV", "refV_LUV", XYZConverterScreen);

			double[] lchuv = luvToLchuv(luv[0], luv[1], luv[2]);
			resultDisplay.setValues(lchuv[0], lchuv[1], lchuv[2], 6);
			resultDisplay.bindEditTexts("refL_LCHuv", "refC_LCHuv", "refH_LCHuv", XYZConverterScreen);
		} catch (NumberFormatException e) {
			// Only a NumberFormatException reaches here; any other exception propagates to the
			// caller.
			new AlertDialog.Builder(XYZConverterScreen)
					.setMessage("Please enter a number")
					.setTitle("Need number !")
					.setCancelable(true)
					.setNeutralButton(android.R.string.ok, new XyzErrorListener(this))
					.show();
		}
	}

	/**
	 * Same chain as convertFromXyz, but RGB and the color panel come last instead of first.
	 */
	public final void convertFromXyy(Activity xyyConverterScreen) {
		try {
			final double[] XYY = new double[3];
			XYY[0] = reader.readEditTextValue("refx_xyY", xyyConverterScreen);
			XYY[1] = reader.readEditTextValue("refy_xyY", xyyConverterScreen);
			XYY[2] = reader.readEditTextValue("refY_xyY", xyyConverterScreen);

			// XYZ is the hub: every other notation below is computed from this triple or from
			// Lab/Luv derived from it.
			final double[] xyz = xyyToXyz(XYY[0], XYY[1], XYY[2]);
			resultDisplay.setValues(xyz[0], xyz[1], xyz[2], 6);
			resultDisplay.bindEditTexts("refX_XYZ", "refY_XYZ", "refZ_XYZ", xyyConverterScreen);

			double[] lab = xyzToLab(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(lab[0], lab[1], lab[2], 6);
			resultDisplay.bindEditTexts("refL_LAB", "refA_LAB", "refB_LAB", xyyConverterScreen);

			double[] lchab = labToLchab(lab[0], lab[1], lab[2]);
			resultDisplay.setValues(lchab[0], lchab[1], lchab[2], 6);
			resultDisplay.bindEditTexts("refL_LCHab", "refC_LCHab", "refH_LCHab", xyyConverterScreen);

			double[] luv = xyzToLuv(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(luv[0], luv[1], luv[2], 6);
			resultDisplay.bindEditTexts("refL_LUV", "refU_LUV", "refV_LUV", xyyConverterScreen);

			double[] lchuv = luvToLchuv(luv[0], luv[1], luv[2]);
			resultDisplay.setValues(lchuv[0], lchuv[1], lchuv[2], 6);
			resultDisplay.bindEditTexts("refL_LCHuv", "refC_LCHuv", "refH_LCHuv", xyyConverterScreen);

			// The inverse matrix maps XYZ back to RGB with the same model and reference white used
			// elsewhere.
			double[] rgb = xyzToRgb(getRgbModel(), getReferenceWhite(), getInverseRgbMatrix(), xyz);
			resultDisplay.setValues(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255, 6);
			resultDisplay.bindEditTexts("refR_RGB", "refG_RGB", "refB_RGB", xyyConverterScreen);

			showColorPanel(xyyConverterScreen);
			this.colorFrame = (FrameLayout) xyyConverterScreen.findViewById(R.id.color);
			int[] iRGB = toRgbInts(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255);
			int color = Color.rgb(iRGB[0], iRGB[1], iRGB[2]);
			colorFrame.setBackgroundColor(color);
		} catch (NumberFormatException e) {
			new AlertDialog.Builder(xyyConverterScreen)
					.setMessage("Please enter a number")
					.setTitle("Error !")
					.setCancelable(true)
					.setNeutralButton(android.R.string.ok, new XyyErrorListener(this))
					.show();
		}
	}

	/**
	 * Lab input is the only source whose lightness is clamped before converting.
	 */
	public final void convertFromLab(Activity labConverterScreen) {
		try {
			double[] lab = new double[3];
			lab[0] = reader.readEditTextValue("refL_LAB", labConverterScreen);
			lab[1] = reader.readEditTextValue("refA_LAB", labConverterScreen);
			lab[2] = reader.readEditTextValue("refB_LAB", labConverterScreen);

			// L is clamped to the 0 to 100 range; a typed 120 becomes 100 and a typed -5 becomes
			// 0, and the clamped value is written back into refL_LAB.
			if(lab[0] > 100) {
				lab[0] = 100;
				// A separate writer is used so the clamped L can be written without touching the
				// triple held by resultDisplay.
				EditTextWriter refL = new EditTextWriter();
				refL.setValue(lab[0], 4);
				refL.bindEditText("refL_LAB", labConverterScreen);
			}
			else if(lab[0] < 0) {
				lab[0] = 0;
				EditTextWriter refL = new EditTextWriter();
				refL.setValue(lab[0], 4);
				refL.bindEditText("refL_LAB", labConverterScreen);
			}

			// XYZ and everything after it use the clamped L, so the outputs agree with what
			// refL_LAB now shows.
			double[] xyz = labToXyz(lab[0], lab[1], lab[2]);
			resultDisplay.setValues(xyz[0], xyz[1], xyz[2], 6);
			resultDisplay.bindEditTexts("refX_XYZ", "refY_XYZ", "refZ_XYZ", labConverterScreen);

			double[] xyy = xyzToXyy(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(xyy[0], xyy[1], xyy[2], 6);
			resultDisplay.bindEditTexts("refx_xyY", "refy_xyY", "refY_xyY", labConverterScreen);

			// LCHab is built from the clamped input Lab rather than from a Lab recomputed through
			// XYZ.
			double[] lchab = labToLchab(lab[0], lab[1], lab[2]);
			resultDisplay.setValues(lchab[0], lchab[1], lchab[2], 6);
			resultDisplay.bindEditTexts("refL_LCHab", "refC_LCHab", "refH_LCHab", labConverterScreen);

			double[] luv = xyzToLuv(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(luv[0], luv[1], luv[2], 6);
			resultDisplay.bindEditTexts("refL_LUV", "refU_LUV", "refV_LUV", labConverterScreen);

			double[] lchuv = luvToLchuv(luv[0], luv[1], luv[2]);
			resultDisplay.setValues(lchuv[0], lchuv[1], lchuv[2], 6);
			resultDisplay.bindEditTexts("refL_LCHuv", "refC_LCHuv", "refH_LCHuv", labConverterScreen);

			double[] rgb = xyzToRgb(getRgbModel(), getReferenceWhite(), getInverseRgbMatrix(), xyz);
			resultDisplay.setValues(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255, 6);
			resultDisplay.bindEditTexts("refR_RGB", "refG_RGB", "refB_RGB", labConverterScreen);

			showColorPanel(labConverterScreen);
			this.colorFrame = (FrameLayout) labConverterScreen.findViewById(R.id.color);
			int[] iRGB = toRgbInts(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255);
			int color = Color.rgb(iRGB[0], iRGB[1], iRGB[2]);
			colorFrame.setBackgroundColor(color);
		} catch (NumberFormatException e) {
			new AlertDialog.Builder(labConverterScreen)
					.setMessage("Please enter a number")
					.setTitle("Error !")
					.setCancelable(true)
					.setNeutralButton(android.R.string.ok, new LabErrorListener(this))
					.show();
		}
	}

	/**
	 * Unlike convertFromLab, no range check is applied to the lightness read here.
	 */
	public final void convertFromLchab(Activity lchabConverterScreen) {
		try {
			double[] lchab = new double[3];
			lchab[0] = reader.readEditTextValue("refL_LCHab", lchabConverterScreen);
			lchab[1] = reader.readEditTextValue("refC_LCHab", lchabConverterScreen);
			lchab[2] = reader.readEditTextValue("refH_LCHab", lchabConverterScreen);

			// Lab is derived first because XYZ is computed from Lab, and the Lab fields are
			// refreshed with the result.
			double[] lab = lchabToLab(lchab[0], lchab[1], lchab[2]);
			resultDisplay.setValues(lab[0], lab[1], lab[2], 6);
			resultDisplay.bindEditTexts("refL_LAB", "refA_LAB", "refB_LAB", lchabConverterScreen);

			double[] xyz = labToXyz(lab[0], lab[1], lab[2]);
			resultDisplay.setValues(xyz[0], xyz[1], xyz[2], 6);
			resultDisplay.bindEditTexts("refX_XYZ", "refY_XYZ", "refZ_XYZ", lchabConverterScreen);

			double[] xyy = xyzToXyy(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(xyy[0], xyy[1], xyy[2], 6);
			resultDisplay.bindEditTexts("refx_xyY", "refy_xyY", "refY_xyY", lchabConverterScreen);

			double[] luv = xyzToLuv(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(luv[0], luv[1], luv[2], 6);
			resultDisplay.bindEditTexts("refL_LUV", "refU_LUV", "refV_LUV", lchabConverterScreen);

			double[] lchuv = luvToLchuv(luv[0], luv[1], luv[2]);
			resultDisplay.setValues(lchuv[0], lchuv[1], lchuv[2], 6);
			resultDisplay.bindEditTexts("refL_LCHuv", "refC_LCHuv", "refH_LCHuv", lchabConverterScreen);

			double[] rgb = xyzToRgb(getRgbModel(), getReferenceWhite(), getInverseRgbMatrix(), xyz);
			resultDisplay.setValues(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255, 6);
			resultDisplay.bindEditTexts("refR_RGB", "refG_RGB", "refB_RGB", lchabConverterScreen);

			showColorPanel(lchabConverterScreen);
			this.colorFrame = (FrameLayout) lchabConverterScreen.findViewById(R.id.color);
			int[] iRGB = toRgbInts(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255);
			int color = Color.rgb(iRGB[0], iRGB[1], iRGB[2]);
			colorFrame.setBackgroundColor(color);
		} catch (NumberFormatException e) {
			new AlertDialog.Builder(lchabConverterScreen)
					.setMessage("Please enter a number")
					.setTitle("Error !")
					.setCancelable(true)
					.setNeutralButton(android.R.string.ok, new LchabErrorListener(this))
					.show();
		}
	}

	/**
	 * Luv input goes straight to XYZ, and Lab is then derived from that XYZ.
	 */
	public final void convertFromLuv(Activity luvConverterScreen) {
		try {
			double[] luv = new double[3];
			luv[0] = reader.readEditTextValue("refL_LUV", luvConverterScreen);
			luv[1] = reader.readEditTextValue("refU_LUV", luvConverterScreen);
			luv[2] = reader.readEditTextValue("refV_LUV", luvConverterScreen);

			double[] xyz = luvToXyz(luv[0], luv[1], luv[2]);
			resultDisplay.setValues(xyz[0], xyz[1], xyz[2], 6);
			resultDisplay.bindEditTexts("refX_XYZ", "refY_XYZ", "refZ_XYZ", luvConverterScreen);

			double[] xyy = xyzToXyy(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(xyy[0], xyy[1], xyy[2], 6);
			resultDisplay.bindEditTexts("refx_xyY", "refy_xyY", "refY_xyY", luvConverterScreen);

			double[] lab = xyzToLab(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(lab[0], lab[1], lab[2], 6);
			resultDisplay.bindEditTexts("refL_LAB", "refA_LAB", "refB_LAB", luvConverterScreen);

			double[] lchab = labToLchab(lab[0], lab[1], lab[2]);
			resultDisplay.setValues(lchab[0], lchab[1], lchab[2], 6);
			resultDisplay.bindEditTexts("refL_LCHab", "refC_LCHab", "refH_LCHab", luvConverterScreen);

			// LCHuv is taken from the typed Luv values, not from a Luv recomputed through XYZ.
			double[] lchuv = luvToLchuv(luv[0], luv[1], luv[2]);
			resultDisplay.setValues(lchuv[0], lchuv[1], lchuv[2], 6);
			resultDisplay.bindEditTexts("refL_LCHuv", "refC_LCHuv", "refH_LCHuv", luvConverterScreen);

			double[] rgb = xyzToRgb(getRgbModel(), getReferenceWhite(), getInverseRgbMatrix(), xyz);
			resultDisplay.setValues(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255, 6);
			resultDisplay.bindEditTexts("refR_RGB", "refG_RGB", "refB_RGB", luvConverterScreen);

			showColorPanel(luvConverterScreen);
			this.colorFrame = (FrameLayout) luvConverterScreen.findViewById(R.id.color);
			int[] iRGB = toRgbInts(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255);
			int color = Color.rgb(iRGB[0], iRGB[1], iRGB[2]);
			colorFrame.setBackgroundColor(color);
		} catch (NumberFormatException e) {
			new AlertDialog.Builder(luvConverterScreen)
					.setMessage("Please enter a number")
					.setTitle("Error !")
					.setCancelable(true)
					.setNeutralButton(android.R.string.ok, new LuvErrorListener(this))
					.show();
		}
	}

	/**
	 * Mirrors convertFromLchab, with Luv as the intermediate instead of Lab.
	 */
	public final void convertFromLchuv(Activity lchuvConverterScreen) {
		try {
			double[] lchuv = new double[3];
			lchuv[0] = reader.readEditTextValue("refL_LCHuv", lchuvConverterScreen);
			lchuv[1] = reader.readEditTextValue("refC_LCHuv", lchuvConverterScreen);
			lchuv[2] = reader.readEditTextValue("refH_LCHuv", lchuvConverterScreen);

			// The Luv fields are overwritten with this result before XYZ is computed from it.
			double[] luv = lchuvToLuv(lchuv[0], lchuv[1], lchuv[2]);
			resultDisplay.setValues(luv[0], luv[1], luv[2], 6);
			resultDisplay.bindEditTexts("refL_LUV", "refU_LUV", "refV_LUV", lchuvConverterScreen);

			double[] xyz = luvToXyz(luv[0], luv[1], luv[2]);
			resultDisplay.setValues(xyz[0], xyz[1], xyz[2], 6);
			resultDisplay.bindEditTexts("refX_XYZ", "refY_XYZ", "refZ_XYZ", lchuvConverterScreen);

			double[] xyy = xyzToXyy(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(xyy[0], xyy[1], xyy[2], 6);
			resultDisplay.bindEditTexts("refx_xyY", "refy_xyY", "refY_xyY", lchuvConverterScreen);

			double[] lab = xyzToLab(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(lab[0], lab[1], lab[2], 6);
			resultDisplay.bindEditTexts("refL_LAB", "refA_LAB", "refB_LAB", lchuvConverterScreen);

			double[] lchab = labToLchab(lab[0], lab[1], lab[2]);
			resultDisplay.setValues(lchab[0], lchab[1], lchab[2], 6);
			resultDisplay.bindEditTexts("refL_LCHab", "refC_LCHab", "refH_LCHab", lchuvConverterScreen);

			double[] rgb = xyzToRgb(getRgbModel(), getReferenceWhite(), getInverseRgbMatrix(), xyz);
			resultDisplay.setValues(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255, 6);
			resultDisplay.bindEditTexts("refR_RGB", "refG_RGB", "refB_RGB", lchuvConverterScreen);

			showColorPanel(lchuvConverterScreen);
			this.colorFrame = (FrameLayout)lchuvConverterScreen.findViewById(R.id.color);
			int[] iRGB = toRgbInts(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255);
			int color = Color.rgb(iRGB[0], iRGB[1], iRGB[2]);
			colorFrame.setBackgroundColor(color);
		} catch (NumberFormatException e) {
			new AlertDialog.Builder(lchuvConverterScreen)
					.setMessage("Please enter a number")
					.setTitle("Error !")
					.setCancelable(true)
					.setNeutralButton(android.R.string.ok, new LchuvErrorListener(this))
					.show();
		}
	}

	/**
	 * The only source whose inputs are rescaled before conversion, and whose own fields are
	 * rewritten after it.
	 */
	public final void convertFromRgb(Activity rgbConverterScreen) {
		try {
			double[] rgb = new double[3];
			// Floating-point division maps a typed 0 to 255 onto 0 to 1, so 255 becomes 1.0 and
			// 128 becomes about 0.502.
			rgb[0] = reader.readEditTextValue("refR_RGB", rgbConverterScreen) / 255.0;
			rgb[1] = reader.readEditTextValue("refG_RGB", rgbConverterScreen) / 255.0;
			rgb[2] = reader.readEditTextValue("refB_RGB", rgbConverterScreen) / 255.0;

			// The forward rgbMatrix is used here, where the other methods use getInverseRgbMatrix
			// to go the other way.
			double[] xyz = rgbToXyz(getRgbModel(), getReferenceWhite(), rgbMatrix, rgb);
			resultDisplay.setValues(xyz[0], xyz[1], xyz[2], 6);
			resultDisplay.bindEditTexts("refX_XYZ", "refY_XYZ", "refZ_XYZ", rgbConverterScreen);

			double[] xyy = xyzToXyy(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(xyy[0], xyy[1], xyy[2], 6);
			resultDisplay.bindEditTexts("refx_xyY", "refy_xyY", "refY_xyY", rgbConverterScreen);

			double[] lab = xyzToLab(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(lab[0], lab[1], lab[2], 6);
			resultDisplay.bindEditTexts("refL_LAB", "refA_LAB", "refB_LAB", rgbConverterScreen);

			double[] lchab = labToLchab(lab[0], lab[1], lab[2]);
			resultDisplay.setValues(lchab[0], lchab[1], lchab[2], 6);
			resultDisplay.bindEditTexts("refL_LCHab", "refC_LCHab", "refH_LCHab", rgbConverterScreen);

			double[] luv = xyzToLuv(xyz[0], xyz[1], xyz[2]);
			resultDisplay.setValues(luv[0], luv[1], luv[2], 6);
			resultDisplay.bindEditTexts("refL_LUV", "refU_LUV", "refV_LUV", rgbConverterScreen);

			double[] lchuv = luvToLchuv(luv[0], luv[1], luv[2]);
			resultDisplay.setValues(lchuv[0], lchuv[1], lchuv[2], 6);
			resultDisplay.bindEditTexts("refL_LCHuv", "refC_LCHuv", "refH_LCHuv", rgbConverterScreen);

			showColorPanel(rgbConverterScreen);
			// Writes the inputs back, multiplied by 255 again, so a typed 128 returns to 128 shown
			// in the same format as every other result.
			resultDisplay.setValues(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255, 6);
			resultDisplay.bindEditTexts("refR_RGB", "refG_RGB", "refB_RGB", rgbConverterScreen);
			this.colorFrame = (FrameLayout) rgbConverterScreen.findViewById(R.id.color);
			int[] iRGB = toRgbInts(rgb[0] * 255, rgb[1] * 255, rgb[2] * 255);
			int color = Color.rgb(iRGB[0], iRGB[1], iRGB[2]);
			colorFrame.setBackgroundColor(color);
		} catch (NumberFormatException e) {
			// Same dialog as the other sources, paired with its own RGB listener.
			new AlertDialog.Builder(rgbConverterScreen)
					.setMessage("Please enter a number")
					.setTitle("Error !")
					.setCancelable(true)
					.setNeutralButton(android.R.string.ok, new RgbErrorListener(this))
					.show();
		}
	}
}
