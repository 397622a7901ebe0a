/*
 * Drives the Delta E page: types a reference and a sample Lab colour, presses compute and reads
 * the differences shown, and checks clamping, swatches, clearing, the error dialog and loading
 * colours from a CGATS file through FileChooser and ListActivity_v2. Two tests call
 * ColorDifference.deltacmc and CgatsParser directly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppFlows.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.lorrabex.browser.FileChooser;
import com.lorrabex.cie_calculator.R;
import com.lorrabex.fragment.FragmentsSliderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The Delta E page, checked against the published CIEDE2000 test pairs. */
@RunWith(RobolectricTestRunner.class)
public class DeltaETest {
	/**
	 * Reference L, a, b, then sample L, a, b, the order compute types them in.
	 */
	private static final String[] INPUTS = {"refL", "refA", "refB", "sampleL", "sampleA", "sampleB"};
	private FragmentsSliderActivity activity;

	@Before
	public void start() {
		activity = startOnPage(1);
	}

	/**
	 * Only the first six values are typed, so a pair row can carry its expected result at index 6.
	 */
	private void compute(double... referenceAndSample) {
		for (int i = 0; i < 6; i++) {
			type(activity, INPUTS[i], String.valueOf(referenceAndSample[i]));
		}
		activity.findViewById(R.id.buttonComputeDE).performClick();
		idle();
	}

	@Test
	public void deltaE2000MatchesThePublishedPairs() {
		// Each row: reference Lab, sample Lab, expected CIEDE2000 difference.
		double[][] pairs = {
				{50, 2.6772, -79.7751, 50, 0, -82.7485, 2.0425},
				{50, 0, 0, 50, -1, 2, 2.3669},
				{50, 2.5, 0, 61, -5, 29, 22.8977},
				{50, 2.5, 0, 56, -27, -3, 31.9030},
				{60.2574, -34.0099, 36.2677, 60.4626, -34.1751, 39.4387, 1.2644},
				{22.7233, 20.0904, -46.6940, 23.0331, 14.9730, -42.5619, 2.0373},
				{90.9257, -0.5406, -0.9208, 88.6381, -0.8985, -0.7239, 1.5381},
				{2.0776, 0.0795, -1.1350, 0.9033, -0.0636, -0.5514, 0.9082}};
		for (double[] pair : pairs) {
			compute(pair);
			assertEquals(pair[6], Double.parseDouble(text(activity, "DE2000")), 1e-4);
		}
	}

	@Test
	public void everyDifferenceIsShownWithFourDecimals() {
		// ΔL 23, Δa 22.5, Δb -18 give dE1976 = √1359.25 ≈ 36.8680; chroma goes from 2.5 to √949 ≈
		// 30.8058, so delta_c = 28.3058 and delta_h = √(1359.25 − 529 − 28.3058²) ≈ 5.3879.
		compute(50, 2.5, 0, 73, 25, -18);
		assertEquals("27.1492", text(activity, "DE2000"));
		assertEquals("36.8680", text(activity, "dE1976"));
		assertEquals("34.6892", text(activity, "DE1994_AG"));
		assertEquals("28.2503", text(activity, "DE1994_Textiles"));
		assertEquals("42.1088", text(activity, "deltaEcmc"));
		assertEquals("23.0000", text(activity, "delta_L"));
		assertEquals("22.5000", text(activity, "delta_a"));
		assertEquals("-18.0000", text(activity, "delta_b"));
		assertEquals("28.3058", text(activity, "delta_c"));
		assertEquals("5.3879", text(activity, "delta_h"));
	}

	@Test
	public void lightnessIsClampedAndBothSwatchesShow() {
		// L 120 clamps to 100 and -5 to 0, so dE1976 is exactly 100 and the sample swatch must be
		// exact black.
		compute(120, 0, 0, -5, 0, 0);
		assertEquals("100.0000", text(activity, "refL"));
		assertEquals("0.0000", text(activity, "sampleL"));
		assertEquals("100.0000", text(activity, "dE1976"));
		View reference = activity.findViewById(R.id.refColorDE);
		View sample = activity.findViewById(R.id.colorConvertSampleDE);
		assertEquals(View.VISIBLE, reference.getVisibility());
		// channels are truncated, so white may show as 254
		int white = ((ColorDrawable) reference.getBackground()).getColor();
		assertTrue(Color.red(white) >= 254 && Color.green(white) >= 254 && Color.blue(white) >= 254);
		assertEquals(Color.BLACK, ((ColorDrawable) sample.getBackground()).getColor());
	}

	@Test
	public void aFieldThatIsNotANumberShowsTheErrorDialog() {
		compute(50, 0, 0, 50, 0, 0);
		type(activity, "sampleA", "x");
		// No idle here: the dialog must already be showing when the click returns.
		activity.findViewById(R.id.buttonComputeDE).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Please enter a number", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void clearEmptiesTheInputsAndDeltaEFieldsAndHidesTheSwatches() {
		compute(50, 2.5, 0, 73, 25, -18);
		activity.findViewById(R.id.cleanButtonDE).performClick();
		// The six inputs and four difference fields must be empty, and both swatches INVISIBLE.
		for (String field : new String[] {"refL", "refA", "refB", "sampleL", "sampleA", "sampleB", "dE1976", "DE1994_AG", "DE1994_Textiles", "DE2000"}) {
			assertEquals(field, "", text(activity, field));
		}
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.refColorDE).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.colorConvertSampleDE).getVisibility());
	}

	@Test
	public void labSamplePicksAColourFromAFileIntoTheSampleFields() throws Exception {
		// Mixed-case column names; the picked row fills only the sample fields, leaving the
		// reference empty.
		writeFile(dataDir(), "pairs.txt", "CGATS.17\nBEGIN_DATA_FORMAT\nSampleID\tLab_L\tLab_a\tLab_b\n"
				+ "END_DATA_FORMAT\nBEGIN_DATA\n1\t61.0\t-5.0\t29.0\nEND_DATA\n");
		activity.findViewById(R.id.btn_lab_sample).performClick();
		ShadowActivity.IntentForResult chooser = nextForResult(activity);
		assertEquals(FileChooser.class.getName(), chooser.intent.getComponent().getClassName());
		answer(activity, chooser.intent, chooseFile(chooser.intent, "pairs.txt"));
		Intent listIntent = nextForResult(activity).intent;
		assertEquals("data_all", listIntent.getStringExtra("type_of_data"));
		answer(activity, listIntent, pickRow(loadList(listIntent), 0));
		assertEquals("61.0000", text(activity, "sampleL"));
		assertEquals("-5.0000", text(activity, "sampleA"));
		assertEquals("29.0000", text(activity, "sampleB"));
		assertEquals("", text(activity, "refL"));
	}

	@Test
	public void cmcWeighsLightnessAndChromaByItsArguments() {
		double[] reference = {50, 2.5, 0};
		double[] sample = {73, 25, -18};
		assertEquals(42.1088, new ColorDifference().deltacmc(reference, sample, 1, 1), 1e-4);
		// Doubling the third argument lowers the difference from 42.1088 to 37.9233.
		assertEquals(37.9233, new ColorDifference().deltacmc(reference, sample, 2, 1), 1e-4);
	}

	@Test
	public void cgatsParserReadsTheRequestedColumnsWhateverTheSeparators() {
		String[] spaced = {"SAMPLE_ID  LAB_L  LAB_A  LAB_B", "1  61.0  -5.0  29.0"};
		// Runs of spaces separate columns as tabs do; the chosen columns come back joined by tabs.
		assertArrayEquals(new String[] {"1\t61.0\t-5.0\t29.0"}, new CgatsParser().parse(spaced, "data_all")[0]);
		StringBuilder header = new StringBuilder("SAMPLE_ID");
		StringBuilder row = new StringBuilder("1");
		// 36 spectral columns, nm380 to nm730, precede the Lab columns; cie_lab mode must still
		// return only the id and Lab values.
		for (int nm = 380; nm <= 730; nm += 10) {
			header.append("\tnm").append(nm);
			row.append("\t0.5000");
		}
		String[] spectralFirst = {header + "\tLAB_L\tLAB_A\tLAB_B", row + "\t61.0\t-5.0\t29.0"};
		assertArrayEquals(new String[] {"1\t61.0\t-5.0\t29.0"}, new CgatsParser().parse(spectralFirst, "cie_lab")[0]);
	}

	@Test
	public void aPickedColourThatIsNotThreeNumbersLeavesTheFieldsAsTheyAre() {
		// Both pick buttons get hand-made results with a two-value lab extra, and all six inputs
		// must stay empty.
		for (int button : new int[] {R.id.btn_lab_ref, R.id.btn_lab_sample}) {
			activity.findViewById(button).performClick();
			Intent chooser = nextForResult(activity).intent;
			answer(activity, chooser, new Intent().putExtra("GetPath", dataDir().getPath()).putExtra("GetFileName", "pairs.txt"));
			answer(activity, nextForResult(activity).intent, new Intent().putExtra("lab", "61.0\t-5.0"));
		}
		for (String field : INPUTS) {
			assertEquals(field, "", text(activity, field));
		}
	}
}
