/*
 * Exercises saving and deleting Lab colours from the slider activity's menu, loading data files
 * into private storage, and the two file browsers, all under Robolectric with startOnPage(0) run
 * before each test. Most tests click a menu item, read the intent the activity started for a
 * result, build the target activity from that intent, and hand the reply back with answer. The
 * whole round trip therefore runs without a device. File contents are compared exactly, both in
 * the data directory and in the activity's private Cie_color_tool_data directory.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.AppFlows.*;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrabex.browser.Data_file_chooser;
import com.lorrabex.browser.FileChooser;
import com.lorrabex.cie_calculator.R;
import com.lorrabex.cie_tools_activity.AlertBox_remove_color;
import com.lorrabex.cie_tools_activity.ComfirmBox_Activity;
import com.lorrabex.fragment.FragmentsSliderActivity;
import com.lorrabex.fragment.MyViewPager;
import com.lorrabex.list_view_color.ListActivity_v2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Saving and deleting Lab colours, loading data files and browsing for them. */
@RunWith(RobolectricTestRunner.class)
public class SavedColorsAndFilesTest {
	/**
	 * This is the expected start of a newly created Lab colour file. Its keyword and format lines
	 * end in a bare CR, while the saved colour rows that follow end in CR LF, as
	 * saveAppendsTheColourAfterTheHeaderOfANewFile shows.
	 */
	private static final String HEADER = "ORIGINATOR\t\"Color Tools (Android)\"\rDESCRIPTOR\t\"Color Tools Lab colors\"\r"
			+ "KEYWORD\t\"SampleID\"\rKEYWORD\t\"SAMPLE_NAME\"\rNUMBER_OF_FIELDS\t5\rBEGIN_DATA_FORMAT\r"
			+ "SampleID\tSAMPLE_NAME\tLAB_L\tLAB_A\tLAB_B\rEND_DATA_FORMAT\r";
	private FragmentsSliderActivity activity;

	@Before
	public void start() {
		activity = startOnPage(0);
	}

	/**
	 * Saved colours are read back from Lab_color.txt in the data directory.
	 */
	private static File labFile() {
		return new File(dataDir(), "Lab_color.txt");
	}

	private static String read(File file) throws Exception {
		// The file is read as raw UTF-8 so that CR and CR LF line ends take part in the equality
		// checks.
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private File privateDir() {
		// getDir with MODE_PRIVATE returns the app's own directory of that name and creates it if
		// it is absent.
		return activity.getDir("Cie_color_tool_data", Context.MODE_PRIVATE);
	}

	/** Opens the save dialog from the menu, types the four fields and presses Enter. */
	private void save(String name, String l, String a, String b) {
		// The dialog's view must hold the four EditTexts as its first four children, in the order
		// name, L, a*, b*; any other layout breaks the casts.
		shadowOf(activity).clickMenuItem(R.id.menuSaveLabColorDeltaE);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ViewGroup fields = (ViewGroup) shadowOf(dialog).getView();
		String[] values = {name, l, a, b};
		for (int i = 0; i < 4; i++) {
			((EditText) fields.getChildAt(i)).setText(values[i]);
		}
		// Idling after the positive click lets the save, or the refusal message, run before the
		// caller checks the result.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void saveAppendsTheColourAfterTheHeaderOfANewFile() throws Exception {
		// The first save creates the file with HEADER, and the second appends only its own row.
		// Values such as -10 and -30.5 are kept exactly as typed, separated by tabs.
		save("red", "50", "60", "40");
		save("sky blue", "70", "-10", "-30.5");
		assertEquals(HEADER + "red\t50\t60\t40\r\nsky blue\t70\t-10\t-30.5\r\n", read(labFile()));
	}

	@Test
	public void saveRefusesAnEmptyFieldWithItsMessage() {
		// Each row holds a name, L, a*, b* and the expected message. In the last case b* is the
		// letter b, so a value that is not a number must give the same message as an empty field.
		String[][] cases = {{"", "50", "0", "0", "Enter a name !"}, {"grey", "", "0", "0", "Enter L value !"},
				{"grey", "50", "", "0", "Enter a* value !"}, {"grey", "50", "0", "b", "Enter b* value !"}};
		for (String[] entry : cases) {
			save(entry[0], entry[1], entry[2], entry[3]);
			assertEquals(entry[4], shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		}
		// None of the refused saves may create the file, so every refusal has to happen before
		// anything is written.
		assertFalse(labFile().exists());
	}

	@Test
	public void deleteRemovesExactlyThePickedColour() throws Exception {
		save("red", "50", "60", "40");
		save("green", "60", "-50", "30");
		// Delete opens the colour list for a result, with type_of_data set to cie_lab.
		shadowOf(activity).clickMenuItem(R.id.menuDeleteLabColorDeltaE);
		Intent listIntent = nextForResult(activity).intent;
		assertEquals("cie_lab", listIntent.getStringExtra("type_of_data"));
		ListActivity_v2 list = loadList(listIntent);
		ListView rows = (ListView) list.findViewById(R.id.listViewColorDE);
		// populateItems makes the ListView create its row views, so getChildAt(0) is not null.
		shadowOf(rows).populateItems();
		View firstRow = rows.getChildAt(0);
		assertEquals("red", ((TextView) firstRow.findViewById(R.id.id_Color_textView_id)).getText().toString());
		// A non-zero background colour shows that the row's Lab values were turned into a swatch.
		assertTrue(((ColorDrawable) firstRow.findViewById(R.id.id_color_listview).getBackground()).getColor() != 0);
		// Picking row 0 and replying to the main activity makes it start the removal box that is
		// read next.
		answer(activity, listIntent, pickRow(list, 0));

		Intent confirm = shadowOf(activity).getNextStartedActivity();
		AlertBox_remove_color box = Robolectric.buildActivity(AlertBox_remove_color.class, confirm).setup().get();
		TextView color = (TextView) box.findViewById(R.id.alertbox_color_remove_color);
		// The text is the name, a colon, then the three Lab values separated by tabs. With a* at
		// 60, the swatch must come out redder than it is green.
		assertEquals("red : 50\t60\t40", color.getText().toString());
		int swatch = ((ColorDrawable) color.getBackground()).getColor();
		assertTrue(Color.red(swatch) > Color.green(swatch));
		// Cancel finishes the box and must leave the red row in the file.
		box.findViewById(R.id.alertbox_btn_remove_color_cancel).performClick();
		assertTrue(box.isFinishing());
		assertTrue(read(labFile()).contains("red\t50"));

		// A second box is built from the same intent, and confirming it removes only the red row;
		// the green row stays intact.
		box = Robolectric.buildActivity(AlertBox_remove_color.class, confirm).setup().get();
		box.findViewById(R.id.confirmbox_btn_confirm).performClick();
		String left = read(labFile());
		assertFalse(left.contains("red"));
		assertTrue(left.contains("green\t60\t-50\t30"));
	}

	@Test
	public void loadCopiesAFileIntoPrivateStorageThenAPageMovesItToDocuments() throws Exception {
		// The chooser's reply carries the source folder in GetPath and the file name in
		// GetFileName.
		File incoming = writeFile(new File(dataDir(), "incoming"), "batch.txt", "first");
		shadowOf(activity).clickMenuItem(R.id.menuLoadLabColorDeltaE);
		Intent chooser = nextForResult(activity).intent;
		assertEquals(FileChooser.class.getName(), chooser.getComponent().getClassName());
		answer(activity, chooser, new Intent().putExtra("GetPath", incoming.getParent()).putExtra("GetFileName", "batch.txt"));
		assertEquals("Copy successfully", ShadowToast.getTextOfLatestToast());
		// The source had no line break, yet the private copy ends in CR.
		assertEquals("first\r", read(new File(privateDir(), "batch.txt")));

		((MyViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(3, false);
		idle();
		assertFalse(new File(privateDir(), "batch.txt").exists());
		assertEquals("first\r", read(new File(dataDir(), "batch.txt")));
	}

	@Test
	public void loadAsksBeforeOverwritingAPrivateCopy() throws Exception {
		// A private batch.txt already exists, so loading must ask first. The box it starts carries
		// action "3".
		writeFile(privateDir(), "batch.txt", "old");
		File incoming = writeFile(new File(dataDir(), "incoming"), "batch.txt", "new");
		shadowOf(activity).clickMenuItem(R.id.menuLoadLabColorDeltaE);
		Intent chooser = nextForResult(activity).intent;
		answer(activity, chooser, new Intent().putExtra("GetPath", incoming.getParent()).putExtra("GetFileName", "batch.txt"));
		Intent ask = shadowOf(activity).getNextStartedActivity();
		assertEquals("3", ask.getStringExtra("action"));

		ComfirmBox_Activity box = Robolectric.buildActivity(ComfirmBox_Activity.class, ask).setup().get();
		// Cancel keeps "old". A second box built from the same intent then confirms, the new
		// content replaces it with a trailing CR, and the box finishes.
		assertTrue(((TextView) box.findViewById(R.id.confirmbox_texte)).getText().toString().endsWith(": batch.txt"));
		box.findViewById(R.id.alertbox_btn_remove_color_cancel).performClick();
		assertEquals("old", read(new File(privateDir(), "batch.txt")));
		box = Robolectric.buildActivity(ComfirmBox_Activity.class, ask).setup().get();
		box.findViewById(R.id.confirmbox_btn_confirm).performClick();
		assertEquals("new\r", read(new File(privateDir(), "batch.txt")));
		assertTrue(box.isFinishing());
	}

	@Test
	public void confirmBoxWithActionTwoDeletesThePrivateFile() throws Exception {
		File copy = writeFile(privateDir(), "old.txt", "x");
		// This box is built directly rather than through the menu. Action "2" with a file name
		// deletes that file from private storage once confirmed.
		Intent intent = new Intent(activity, ComfirmBox_Activity.class).putExtra("file", "old.txt").putExtra("action", "2");
		Robolectric.buildActivity(ComfirmBox_Activity.class, intent).setup().get()
				.findViewById(R.id.confirmbox_btn_confirm).performClick();
		assertFalse(copy.exists());
	}

	/**
	 * Names are collected in adapter order so that whole listings, including the .. entry, can be
	 * compared with assertArrayEquals.
	 */
	private static String[] names(FileListAdapter adapter) {
		String[] names = new String[adapter.getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = adapter.getFileAt(i).getName();
		}
		return names;
	}

	@Test
	public void fileChooserListsFoldersThenFilesAndBrowses() throws Exception {
		// b_dir holds one file, A_dir stays empty, z.txt has one byte and m.txt has two.
		writeFile(new File(dataDir(), "b_dir"), "inner.txt", "12345");
		new File(dataDir(), "A_dir").mkdirs();
		writeFile(dataDir(), "z.txt", "z");
		writeFile(dataDir(), "m.txt", "mm");
		FileChooser chooser = Robolectric.buildActivity(FileChooser.class).setup().get();
		FileListAdapter adapter = (FileListAdapter) chooser.getListAdapter();
		// The expected order is .. first, then folders, then files, each group sorted by name.
		assertArrayEquals(new String[] {"..", "A_dir", "b_dir", "m.txt", "z.txt"}, names(adapter));
		// A folder's data is its child count, with the singular form for one item; a file's data
		// is its size, written as Byte even for 2.
		assertEquals("0 items", adapter.getFileAt(1).getData());
		assertEquals("1 item", adapter.getFileAt(2).getData());
		assertEquals("2 Byte", adapter.getFileAt(3).getData());
		// getView with a null convertView inflates a new row, which must show the name, a
		// non-empty date and an icon.
		View row = adapter.getView(2, null, chooser.getListView());
		assertEquals("b_dir", ((TextView) row.findViewById(R.id.TextView01)).getText().toString());
		assertFalse(((TextView) row.findViewById(R.id.TextViewDate)).getText().toString().isEmpty());
		assertNotNull(((ImageView) row.findViewById(R.id.fd_Icon1)).getDrawable());

		// Clicking b_dir at index 2 opens it and installs a new adapter, so the adapter is fetched
		// again. Clicking .. then brings back the five entries.
		shadowOf(chooser.getListView()).performItemClick(2);
		adapter = (FileListAdapter) chooser.getListAdapter();
		assertArrayEquals(new String[] {"..", "inner.txt"}, names(adapter));
		shadowOf(chooser.getListView()).performItemClick(0);
		assertEquals(5, chooser.getListAdapter().getCount());

		Intent result = chooseFile(new Intent(), "m.txt");
		// The reply for m.txt must carry the data directory as GetPath and the bare name as
		// GetFileName.
		assertEquals(dataDir().getPath(), result.getStringExtra("GetPath"));
		assertEquals("m.txt", result.getStringExtra("GetFileName"));
	}

	@Test
	public void dataFileChooserStartedByAnIntentReturnsThePickedFile() throws Exception {
		writeFile(dataDir(), "colors.txt", "c");
		// Built here from an empty intent. Clicking row 1, the only file, sets the result to that
		// file's folder and name.
		Data_file_chooser chooser = Robolectric.buildActivity(Data_file_chooser.class, new Intent()).setup().get();
		assertArrayEquals(new String[] {"..", "colors.txt"}, names((FileListAdapter) chooser.getListAdapter()));
		shadowOf(chooser.getListView()).performItemClick(1);
		Intent result = shadowOf(chooser).getResultIntent();
		assertEquals(dataDir().getPath(), result.getStringExtra("GetPath"));
		assertEquals("colors.txt", result.getStringExtra("GetFileName"));
	}

	@Test
	public void bothBrowsersClimbToTheRootWithoutAParentEntryThere() {
		ListActivity[] choosers = {Robolectric.buildActivity(FileChooser.class).setup().get(),
				Robolectric.buildActivity(Data_file_chooser.class, new Intent()).setup().get()};
		for (ListActivity chooser : choosers) {
			// Each browser clicks .. at most 30 times and stops once the first entry is no longer
			// ... At the top, nothing must follow "Current Dir: " in the title.
			for (int up = 0; up < 30 && ((FileListAdapter) chooser.getListAdapter()).getFileAt(0).getName().equals(".."); up++) {
				shadowOf(chooser.getListView()).performItemClick(0);
			}
			assertEquals("Current Dir: ", chooser.getTitle().toString());
		}
	}

	@Test
	public void aFilePickedAfterOpeningAFolderNamedStorageComesBackWithItsOwnFolder() throws Exception {
		new File(dataDir(), "storage").mkdirs();
		writeFile(dataDir(), "m.txt", "mm");
		FileChooser chooser = Robolectric.buildActivity(FileChooser.class).setup().get();
		// After the click on the storage folder at index 1, index 2 must still be m.txt, and the
		// reply must carry m.txt's own folder, the data directory.
		shadowOf(chooser.getListView()).performItemClick(1);
		shadowOf(chooser.getListView()).performItemClick(2);
		Intent result = shadowOf(chooser).getResultIntent();
		assertEquals("m.txt", result.getStringExtra("GetFileName"));
		assertEquals(dataDir().getPath(), result.getStringExtra("GetPath"));
	}

	@Test
	public void aFileTooShortForItsColumnsEndsInNoDataFound() throws Exception {
		// Lab_color.txt declares four columns but its row has three values, and its lines end in
		// CR. short.txt ends in LF; its first row is full but its second lacks LAB_B, and it must
		// still end in the toast.
		writeFile(dataDir(), "Lab_color.txt", "BEGIN_DATA_FORMAT\rSampleID\tSAMPLE_NAME\tLAB_L\tLAB_A\rEND_DATA_FORMAT\rred\t50\t60\r\n");
		writeFile(dataDir(), "short.txt", "BEGIN_DATA_FORMAT\nSAMPLE_ID\tLAB_L\tLAB_A\tLAB_B\nEND_DATA_FORMAT\n1\t50\t60\t40\n2\t50\t60\n");
		String[][] cases = {{"Lab_color.txt", "cie_lab"}, {"short.txt", "data_all"}};
		for (String[] entry : cases) {
			// Clearing the toast record for each case stops a toast from the previous file from
			// satisfying the check.
			ShadowToast.reset();
			loadList(new Intent(activity, ListActivity_v2.class).putExtra("file", entry[0])
					.putExtra("path", dataDir().getPath()).putExtra("type_of_data", entry[1]));
			assertEquals(entry[0], "No data found !", ShadowToast.getTextOfLatestToast());
		}
	}
}
