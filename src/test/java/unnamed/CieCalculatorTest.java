/*
 * Drives the CIE calculator page through its fields, buttons, settings dialogs and file loading,
 * and checks what is written back into each model's fields. Each test starts a fresh activity on
 * page 2, types one model's inputs, presses that model's convert button and compares the other
 * models within per-model tolerances. File tests write data under dataDir(), then pass each
 * started intent to FileChooser or ListActivity_v2 and hand the result back to the page, so its
 * two-step load runs in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppFlows.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrabex.browser.FileChooser;
import com.lorrabex.cie_calculator.R;
import com.lorrabex.fragment.FragmentsSliderActivity;
import com.lorrabex.list_view_color.ListActivity_v2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The CIE calculator page; reference values are those of sRGB colours under D50 with Bradford. */
@RunWith(RobolectricTestRunner.class)
public class CieCalculatorTest {
	/**
	 * Field ids of each model, in the order expected values are passed to assertValues.
	 */
	private static final String[] XYZ = {"refX_XYZ", "refY_XYZ", "refZ_XYZ"};
	private static final String[] XYY = {"refx_xyY", "refy_xyY", "refY_xyY"};
	private static final String[] LAB = {"refL_LAB", "refA_LAB", "refB_LAB"};
	private static final String[] LCHAB = {"refL_LCHab", "refC_LCHab", "refH_LCHab"};
	private static final String[] LUV = {"refL_LUV", "refU_LUV", "refV_LUV"};
	private static final String[] LCHUV = {"refL_LCHuv", "refC_LCHuv", "refH_LCHuv"};
	private static final String[] RGB = {"refR_RGB", "refG_RGB", "refB_RGB"};

	private FragmentsSliderActivity activity;

	@Before
	public void start() {
		// Page 2 holds the calculator; startOnPage idles the main looper so the page is built
		// before each test.
		activity = startOnPage(2);
	}

	private void press(int button) {
		// Idling after the click lets posted work, such as dialogs and view updates, finish before
		// fields are read.
		activity.findViewById(button).performClick();
		idle();
	}

	private int panelColor() {
		View panel = activity.findViewById(R.id.color);
		// The panel must be visible first; the cast requires its background to be a ColorDrawable.
		assertEquals(View.VISIBLE, panel.getVisibility());
		return ((ColorDrawable) panel.getBackground()).getColor();
	}

	/**
	 * Clicks only the item whose label matches exactly; if none matches nothing is clicked and
	 * only later assertions catch it.
	 */
	private void choose(int settingsButton, String item) {
		press(settingsButton);
		ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
		CharSequence[] items = dialog.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].toString().equals(item)) {
				dialog.clickOnItem(i);
			}
		}
		idle();
	}

	@Test
	public void xyzOfSrgbRedConvertsToEveryModel() {
		type(activity, "refX_XYZ", "0.436075", "refY_XYZ", "0.222504", "refZ_XYZ", "0.013932");
		press(R.id.button_XYZ_XYZ);
		// Tolerances loosen with the derived model: 1e-4 for xyY, 1e-3 for the Lab and Luv
		// families, 0.05 for RGB channels.
		assertValues(activity, 1e-4, XYY, 0.648427, 0.330856, 0.222504);
		assertValues(activity, 1e-3, LAB, 54.2917, 80.8125, 69.8851);
		assertValues(activity, 1e-3, LCHAB, 54.2917, 106.8390, 40.8526);
		assertValues(activity, 1e-3, LUV, 54.2917, 175.0426, 25.9580);
		assertValues(activity, 1e-3, LCHUV, 54.2917, 176.9569, 8.4352);
		assertValues(activity, 0.05, RGB, 255, 0, 0);
		// The panel must be exactly pure red, not just within the RGB field tolerance.
		assertEquals(Color.rgb(255, 0, 0), panelColor());
	}

	@Test
	public void xyyConvertsThroughXyz() {
		type(activity, "refx_xyY", "0.234568", "refy_xyY", "0.257247", "refY_xyY", "0.121926");
		press(R.id.btnxyY_xyY);
		// X = x·Y / y = 0.234568 × 0.121926 / 0.257247 ≈ 0.111177.
		assertValues(activity, 1e-4, XYZ, 0.111177, 0.121926, 0.240861);
		assertValues(activity, 1e-2, LAB, 41.5206, -4.5733, -33.4939);
		assertValues(activity, 0.05, RGB, 51, 102, 153);
	}

	@Test
	public void labOfWhiteGivesTheReferenceWhiteAndClampsLightness() {
		type(activity, "refL_LAB", "120", "refA_LAB", "0", "refB_LAB", "0");
		press(R.id.btnLab_Lab);
		// L = 120 is clamped and written back as 100 with four decimals; the clamped white then
		// yields D50's XYZ.
		assertEquals("100.0000", text(activity, "refL_LAB"));
		assertValues(activity, 1e-5, XYZ, 0.96422, 1.0, 0.82521);
		assertValues(activity, 1e-3, LUV, 100, 0, 0);
		assertValues(activity, 0.05, RGB, 255, 255, 255);
		assertEquals(Color.WHITE, panelColor());
	}

	@Test
	public void lchabConvertsThroughLab() {
		type(activity, "refL_LCHab", "41.520563", "refC_LCHab", "33.804719", "refH_LCHab", "262.224818");
		press(R.id.btnLCHab_LCHab);
		// a = C·cos h = 33.8047 × cos 262.2248° ≈ -4.5733; same colour as xyyConvertsThroughXyz,
		// so both paths must agree on XYZ.
		assertValues(activity, 1e-4, LAB, 41.5206, -4.5733, -33.4939);
		assertValues(activity, 1e-4, XYZ, 0.111177, 0.121926, 0.240861);
	}

	@Test
	public void luvConvertsThroughXyz() {
		type(activity, "refL_LUV", "54.291731", "refU_LUV", "175.042616", "refV_LUV", "25.958036");
		press(R.id.btnLuv);
		// Inverts the Luv of the first test's red back to its XYZ within 1e-5.
		assertValues(activity, 1e-5, XYZ, 0.436075, 0.222504, 0.013932);
		assertValues(activity, 1e-3, LCHUV, 54.2917, 176.9569, 8.4352);
	}

	@Test
	public void lchuvConvertsThroughLuv() {
		type(activity, "refL_LCHuv", "41.520563", "refC_LCHuv", "46.884694", "refH_LCHuv", "240.975946");
		press(R.id.btnLCHuv);
		assertValues(activity, 1e-4, LUV, 41.5206, -22.7474, -40.9967);
		assertValues(activity, 1e-4, XYZ, 0.111177, 0.121926, 0.240861);
	}

	@Test
	public void rgbMidGreyConvertsToEveryModel() {
		type(activity, "refR_RGB", "128", "refG_RGB", "128", "refB_RGB", "128");
		press(R.id.btnRGB);
		// A grey gets a = b = 0 and u = v = 0 only once Bradford maps it onto the D50 white, so
		// these zeros check the adaptation step.
		assertValues(activity, 1e-5, XYZ, 0.208137, 0.215861, 0.178130);
		assertValues(activity, 1e-4, XYY, 0.345669, 0.358496, 0.215861);
		assertValues(activity, 1e-3, LAB, 53.5850, 0, 0);
		assertValues(activity, 1e-3, LUV, 53.5850, 0, 0);
		assertEquals(Color.rgb(128, 128, 128), panelColor());
	}

	@Test
	public void settingsChangeLaterResultsAndShowOnTheirButtons() {
		// Choosing an item also relabels its settings button.
		choose(R.id.btnRefWhite, "D65");
		assertEquals("D65", ((Button) activity.findViewById(R.id.btnRefWhite)).getText().toString());
		type(activity, "refX_XYZ", "0.95047", "refY_XYZ", "1", "refZ_XYZ", "1.08883");
		press(R.id.button_XYZ_XYZ);
		// The D65 white typed under the D65 reference white gives L = 100 with neutral a and b.
		assertValues(activity, 1e-3, LAB, 100, 0, 0);
		assertValues(activity, 0.05, RGB, 255, 255, 255);

		choose(R.id.btnAdaptation, "None");
		assertEquals("None", ((Button) activity.findViewById(R.id.btnAdaptation)).getText().toString());
		// With adaptation None the D50 white enters the RGB matrix unadapted and no longer reaches
		// full RGB white; the test only bounds blue below 240.
		choose(R.id.btnRefWhite, "D50");
		type(activity, "refX_XYZ", "0.96422", "refY_XYZ", "1", "refZ_XYZ", "0.82521");
		press(R.id.button_XYZ_XYZ);
		assertTrue(Double.parseDouble(text(activity, "refB_RGB")) < 240);

		// Choosing this RGB space also sets the gamma shown on its button to 2.2.
		choose(R.id.btnRgbModele, "Adobe RGB (1998)");
		assertEquals("Adobe RGB (1998)", ((Button) activity.findViewById(R.id.btnRgbModele)).getText().toString());
		assertEquals("2.2", ((Button) activity.findViewById(R.id.btnGamma)).getText().toString());

		// Gamma 1.0 decodes linearly: grey 128 becomes 128/255 of the RGB white, which Bradford
		// maps onto the reference white with Y = 1, so Y ≈ 0.50196.
		choose(R.id.btnGamma, "1.0");
		choose(R.id.btnAdaptation, "Bradford");
		type(activity, "refR_RGB", "128", "refG_RGB", "128", "refB_RGB", "128");
		press(R.id.btnRGB);
		assertValues(activity, 1e-3, new String[] {"refY_XYZ"}, 128 / 255.0);
	}

	@Test
	public void resetClearsTheFieldsAndHidesThePanel() {
		type(activity, "refR_RGB", "10", "refG_RGB", "20", "refB_RGB", "30");
		press(R.id.btnRGB);
		press(R.id.btnCleanForm);
		// Every field of all seven models must be empty, and the panel INVISIBLE, not GONE.
		for (String[] model : new String[][] {XYZ, XYY, LAB, LCHAB, LUV, LCHUV, RGB}) {
			for (String field : model) {
				assertEquals(field, "", text(activity, field));
			}
		}
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.color).getVisibility());
	}

	@Test
	public void aFieldThatIsNotANumberShowsTheErrorAndWritesNothing() {
		type(activity, "refX_XYZ", "0.5", "refY_XYZ", "abc", "refZ_XYZ", "0.5");
		press(R.id.button_XYZ_XYZ);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The conversion stops at the bad field, so other models' fields stay empty.
		assertEquals("Please enter a number", shadowOf(dialog).getMessage().toString());
		assertEquals("", text(activity, "refL_LAB"));
		assertEquals("", text(activity, "refR_RGB"));
	}

	@Test
	public void loadingAColourFromACgatsFileFillsTheLabFields() throws Exception {
		// The malformed third row comes after the picked one, so index 1 is grey whatever the list
		// does with that row.
		writeFile(dataDir(), "measures.txt", "CGATS.17\nBEGIN_DATA_FORMAT\nSAMPLE_ID\tSAMPLE_NAME\tLAB_L\tLAB_A\tLAB_B\n"
				+ "END_DATA_FORMAT\nBEGIN_DATA\n1\tred\t54.29\t80.81\t69.89\n2\tgrey\t53.59\t0.00\t0.00\n3\ttypo\t5a0\t0.00\t0.00\nEND_DATA\n");
		press(R.id.cie_button_load_color);
		ShadowActivity.IntentForResult chooser = nextForResult(activity);
		assertEquals(FileChooser.class.getName(), chooser.intent.getComponent().getClassName());
		// Feeding back the chosen file makes the page start ListActivity_v2 for a result, with
		// type_of_data set to data_all.
		answer(activity, chooser.intent, chooseFile(chooser.intent, "measures.txt"));

		Intent listIntent = nextForResult(activity).intent;
		assertEquals(ListActivity_v2.class.getName(), listIntent.getComponent().getClassName());
		assertEquals("data_all", listIntent.getStringExtra("type_of_data"));
		answer(activity, listIntent, pickRow(loadList(listIntent), 1));
		// Picked values are written with four decimals.
		assertEquals("53.5900", text(activity, "refL_LAB"));
		assertEquals("0.0000", text(activity, "refA_LAB"));
	}

	@Test
	public void theMenuLoadsAColourSavedInLabColorTxt() throws Exception {
		// writeLabFile puts the row into Lab_color.txt, the file the chooser then picks; the
		// values arrive exactly, within 1e-9.
		ColorFileIo.writeLabFile("blue\t30\t20\t-60\r\n", true);
		shadowOf(activity).clickMenuItem(R.id.menuLoadLabColorDeltaE);
		idle();
		ShadowActivity.IntentForResult chooser = nextForResult(activity);
		answer(activity, chooser.intent, chooseFile(chooser.intent, "Lab_color.txt"));
		Intent listIntent = nextForResult(activity).intent;
		answer(activity, listIntent, pickRow(loadList(listIntent), 0));
		assertValues(activity, 1e-9, LAB, 30, 20, -60);
	}

	@Test
	public void aLoadedColourThatIsNotThreeNumbersLeavesTheLabFieldsAsTheyAre() {
		press(R.id.cie_button_load_color);
		Intent chooser = nextForResult(activity).intent;
		// Both results are built by hand: the file result carries GetPath and GetFileName, and the
		// list result a lab extra with only two tab-separated values.
		answer(activity, chooser, new Intent().putExtra("GetPath", dataDir().getPath()).putExtra("GetFileName", "measures.txt"));
		answer(activity, nextForResult(activity).intent, new Intent().putExtra("lab", "61.0\t-5.0"));
		assertEquals("", text(activity, "refL_LAB"));
	}

	@Test
	public void settingsNamedByStringsBuiltAtRunTimeApply() {
		ColorSpaceConfig config = new ColorSpaceConfig();
		Matrix3 rgbToXyz = new Matrix3();
		// new String(...) gives instances distinct from any literal, so the settings must match
		// names by content, not by reference.
		config.setWhitePoint(new String("D65"));
		config.setRgbSpace(new String("sRGB"), new MatrixInverter(), new Determinant(), new Matrix3(), new Matrix3(), rgbToXyz, new Matrix3());
		config.setAdaptation(new String("None"), new MatrixInverter(), new Determinant(), new Matrix3(), new Matrix3());
		config.setGamma(new String("1.8"));
		assertEquals(0.95047, config.whitePoint.valueX, 0);
		assertEquals(0.4124, rgbToXyz.m00, 1e-4);
		// 3 is the type None gives, the value adapt treats as no adaptation.
		assertEquals(3, config.adaptationType);
		assertEquals(1.8, config.gamma, 0);
	}
}
