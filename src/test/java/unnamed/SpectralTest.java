/*
 * Checks the spectral page from end to end with native graphics. A CGATS file built in code is
 * written to the data directory and loaded through the page's load button, the file chooser and
 * the colour list. The picked sample must then show its XYZ and Lab values, a panel colour and a
 * chart. NATIVE graphics mode lets the chart be drawn into a real bitmap whose pixels are read
 * back. Further tests drive the chart with touch gestures and feed the list files it must refuse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppFlows.*;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.lorrabex.browser.FileChooser;
import com.lorrabex.cie_calculator.R;
import com.lorrabex.fragment.FragmentsSliderActivity;
import com.lorrabex.list_view_color.ListActivity_v2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The spectral page: a spectral file loaded, a sample picked, its values and its chart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpectralTest {
	private FragmentsSliderActivity activity;

	/** A CGATS file of two samples over 380 to 730 nm: a flat 50% grey and a perfect reflector. */
	private static String spectralFile() {
		// 380 to 730 nm in 10 nm steps gives 36 columns; with SAMPLE_ID that makes the 37 fields
		// declared. Every value is written with a dot and four decimals.
		StringBuilder header = new StringBuilder("SAMPLE_ID");
		StringBuilder grey = new StringBuilder("1");
		StringBuilder white = new StringBuilder("2");
		for (int nm = 380; nm <= 730; nm += 10) {
			header.append("\tnm").append(nm);
			grey.append("\t0.5000");
			white.append("\t1.0000");
		}
		return "CGATS.17\nNUMBER_OF_FIELDS\t37\nBEGIN_DATA_FORMAT\n" + header + "\nEND_DATA_FORMAT\nBEGIN_DATA\n"
				+ grey + "\n" + white + "\nEND_DATA\n";
	}

	/** Loads the named file through the page's load button and picks the given row. */
	private void loadAndPick(String file, int row) throws Exception {
		// Every call starts again on page 3, so one test can load twice. The list must be opened
		// with type spectral_380_730_10nm, and row is the index picked in it.
		activity = startOnPage(3);
		activity.findViewById(R.id.button_load_spectre_activity_1).performClick();
		ShadowActivity.IntentForResult chooser = nextForResult(activity);
		assertEquals(FileChooser.class.getName(), chooser.intent.getComponent().getClassName());
		answer(activity, chooser.intent, chooseFile(chooser.intent, file));
		Intent listIntent = nextForResult(activity).intent;
		assertEquals("spectral_380_730_10nm", listIntent.getStringExtra("type_of_data"));
		answer(activity, listIntent, pickRow(loadList(listIntent), row));
	}

	private ChartView chart() {
		ChartView chart = (ChartView) ((LinearLayout) activity.findViewById(R.id.chart)).getChildAt(0);
		// 800 and 600 passed as MeasureSpecs have zero mode bits, which is UNSPECIFIED with those
		// sizes. layout then fixes the view at 800 by 600.
		chart.measure(800, 600);
		chart.layout(0, 0, 800, 600);
		return chart;
	}

	private static void touch(ChartView chart, int action, float... xy) {
		// xy holds one x, y pair per pointer, and pointer ids run 0, 1 and so on, in that order.
		int pointers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// After the pointers come meta state 0, button state 0, x and y precision 1, device 0,
		// edge flags 0, source 0 and flags 0.
		chart.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void aPickedSampleShowsItsValuesPanelAndChart() throws Exception {
		writeFile(dataDir(), "spectra.txt", spectralFile());
		// Row 1 is the perfect reflector: Y must read 0.9999, L must read 100, and X and Z must
		// match to four decimals.
		loadAndPick("spectra.txt", 1);
		assertEquals("0.9641", text(activity, "textView_xyz_X"));
		assertEquals("0.9999", text(activity, "textView_xyz_Y"));
		assertEquals("0.8252", text(activity, "textView_xyz_Z"));
		assertEquals("100", text(activity, "textView_lab_L"));

		loadAndPick("spectra.txt", 0);
		assertEquals("0.5", text(activity, "textView_xyz_Y"));
		// For the flat 50% grey, L = 116 × cbrt(0.5) − 16 = 116 × 0.7937 − 16 ≈ 76.07.
		assertEquals("76.07", text(activity, "textView_lab_L"));
		int panel = ((ColorDrawable) activity.findViewById(R.id.spectral_chart_background_color_xyz).getBackground()).getColor();
		// The panel must be a neutral grey, with green at 187 and red equal to blue, each within
		// 1.
		assertEquals(187, Color.green(panel), 1);
		assertEquals(Color.red(panel), Color.blue(panel), 1);

		ChartView chart = chart();
		DataSeries series = chart.graph.dataset.getSeriesAt(0);
		// Point x values are the indices 0 to 35 rather than wavelengths; the text labels show 380
		// at index 0 and 730 at index 35.
		assertEquals(36, series.getItemCount());
		assertEquals(35, series.getX(35), 0);
		assertEquals(0.5, series.getY(20), 0);
		assertEquals("380", chart.graph.renderer.xTextLabels.get(0d));
		assertEquals("730", chart.graph.renderer.xTextLabels.get(35d));
		Bitmap drawn = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		drawn.eraseColor(Color.BLACK);
		chart.draw(new Canvas(drawn));
		// On a black bitmap, the y = 0.5 line must cross the vertical centre of the plot. So a
		// blue channel above 120 is required within two rows of centerY at x 400, and no blue at
		// half that height.
		int lineRow = Math.round(chart.graph.plotArea.centerY());
		int brightest = 0;
		for (int y = lineRow - 2; y <= lineRow + 2; y++) {
			brightest = Math.max(brightest, Color.blue(drawn.getPixel(400, y)));
		}
		assertTrue(brightest > 120);
		assertEquals(0, Color.blue(drawn.getPixel(400, lineRow / 2)));
	}

	@Test
	public void dragPinchAndTapsChangeTheRangeShown() throws Exception {
		// Multitouch support is declared as a system feature before the chart is built. The chart
		// is drawn once before any touch so that its plot area is set.
		shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		writeFile(dataDir(), "spectra.txt", spectralFile());
		loadAndPick("spectra.txt", 0);
		ChartView chart = chart();
		chart.draw(new Canvas(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)));
		// The test keeps this one array, holding x min, x max, y min and y max, so the gestures
		// must change it in place.
		double[] range = chart.graph.range;

		touch(chart, MotionEvent.ACTION_DOWN, 400, 300);
		touch(chart, MotionEvent.ACTION_MOVE, 300, 300);
		touch(chart, MotionEvent.ACTION_UP, 300, 300);
		// A 100 px drag to the left pans the view: x min becomes positive while the width stays
		// 35.
		assertTrue(range[0] > 0);
		assertEquals(35, range[1] - range[0], 1e-9);

		double width = range[1] - range[0];
		touch(chart, MotionEvent.ACTION_DOWN, 300, 300);
		// Two fingers 200 px apart spread to 210 px, a ratio of 1.05. The x width shrinks by that
		// factor, and the y span stays 1.
		touch(chart, MotionEvent.ACTION_MOVE, 300, 300, 500, 300);
		touch(chart, MotionEvent.ACTION_MOVE, 295, 300, 505, 300);
		touch(chart, MotionEvent.ACTION_POINTER_UP, 295, 300, 505, 300);
		assertEquals(width / 1.05, range[1] - range[0], 1e-5);
		assertEquals(1, range[3] - range[2], 1e-9);

		android.graphics.RectF tapArea = chart.getTapArea();
		// A tap at the left end of the tap area zooms y in by 1.5, a tap in the middle brings the
		// span back to 1, and a tap at the right end restores x to 0..35.
		touch(chart, MotionEvent.ACTION_DOWN, tapArea.left + 1, tapArea.centerY());
		assertEquals(1 / 1.5, range[3] - range[2], 1e-6);
		touch(chart, MotionEvent.ACTION_DOWN, tapArea.centerX(), tapArea.centerY());
		assertEquals(1, range[3] - range[2], 1e-6);
		touch(chart, MotionEvent.ACTION_DOWN, tapArea.right - 1, tapArea.centerY());
		assertEquals(0, range[0], 0);
		assertEquals(35, range[1], 0);
	}

	@Test
	public void aFileWithoutLabOrSpectralColumnsEndsInNoDataFound() throws Exception {
		// The file has only RGB columns, with no LAB or nm fields, so the list must end in the No
		// data found toast.
		writeFile(dataDir(), "other.txt", "CGATS.17\nBEGIN_DATA_FORMAT\nSAMPLE_ID\tRGB_R\tRGB_G\tRGB_B\nEND_DATA_FORMAT\n"
				+ "BEGIN_DATA\n1\t10\t20\t30\nEND_DATA\n");
		activity = startOnPage(3);
		activity.findViewById(R.id.button_load_spectre_activity_1).performClick();
		ShadowActivity.IntentForResult chooser = nextForResult(activity);
		answer(activity, chooser.intent, chooseFile(chooser.intent, "other.txt"));
		loadList(nextForResult(activity).intent);
		assertEquals("No data found !", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRowWithoutThirtySixReadableValuesIsNotPicked() throws Exception {
		// Row 3 writes 0,5000 with decimal commas and row 4 writes 0.5 with a single decimal.
		// Neither may be picked: pickRow gives null and the list stays open.
		writeFile(dataDir(), "spectra.txt", spectralFile().replace("\nEND_DATA\n",
				"\n3" + "\t0,5000".repeat(36) + "\n4" + "\t0.5".repeat(36) + "\nEND_DATA\n"));
		ListActivity_v2 list = loadList(new Intent(RuntimeEnvironment.getApplication(), ListActivity_v2.class)
				.putExtra("file", "spectra.txt").putExtra("path", dataDir().getPath()).putExtra("type_of_data", "spectral_380_730_10nm"));
		assertNull(pickRow(list, 2));
		assertNull(pickRow(list, 3));
		assertFalse(list.isFinishing());
	}
}
