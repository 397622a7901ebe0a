package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lorrabex.browser.FileChooser;
import com.lorrabex.cie_calculator.R;
import com.lorrabex.fragment.FragmentsSliderActivity;
import com.lorrabex.fragment.MyViewPager;
import com.lorrabex.list_view_color.ListActivity_v2;

import java.io.File;
import java.io.FileWriter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a person would: its pages, fields, file browser and lists. */
final class AppFlows {
	static File dataDir() {
		// Tests write their input files here and pass this path as the chooser's GetPath.
		return new File(Environment.getExternalStorageDirectory(), "Documents/Color_tool/data");
	}

	private AppFlows() {
	}

	static void idle() {
		// Runs the work posted to the main looper, so clicks, dialogs and results take effect
		// before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the app and shows the given page. */
	static FragmentsSliderActivity startOnPage(int page) {
		FragmentsSliderActivity activity = Robolectric.buildActivity(FragmentsSliderActivity.class).setup().get();
		((MyViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page, false);
		idle();
		return activity;
	}

	static int id(Activity activity, String name) {
		// Returns 0 for an unknown name. findViewById then gives null, and the caller's
		// cast-and-call throws.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	/** Types values into the fields named first, second, ... in pairs. */
	static void type(Activity activity, String... namesAndValues) {
		// An odd number of arguments leaves a name without a value and throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			((TextView) activity.findViewById(id(activity, namesAndValues[i]))).setText(namesAndValues[i + 1]);
		}
	}

	static String text(Activity activity, String name) {
		return ((TextView) activity.findViewById(id(activity, name))).getText().toString();
	}

	static void assertValues(Activity activity, double tolerance, String[] names, double... expected) {
		for (int i = 0; i < names.length; i++) {
			// The field is parsed as a double, so an empty field throws NumberFormatException.
			assertEquals(names[i], expected[i], Double.parseDouble(text(activity, names[i])), tolerance);
		}
	}

	static File writeFile(File dir, String name, String content) throws Exception {
		dir.mkdirs();
		File file = new File(dir, name);
		// An existing file of that name is overwritten.
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(content);
		}
		return file;
	}

	/** Picks a file in the FileChooser the given intent starts; returns its result. */
	static Intent chooseFile(Intent chooserIntent, String name) {
		FileChooser chooser = Robolectric.buildActivity(FileChooser.class, chooserIntent).setup().get();
		FileListAdapter adapter = (FileListAdapter) chooser.getListAdapter();
		// Every row with that name is clicked. If none matches, the result is whatever the chooser
		// set, possibly null.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getFileAt(i).getName().equals(name)) {
				shadowOf(chooser.getListView()).performItemClick(i);
			}
		}
		return shadowOf(chooser).getResultIntent();
	}

	/** Starts ListActivity_v2 with the given intent and waits until its data is loaded or refused. */
	static ListActivity_v2 loadList(Intent listIntent) throws InterruptedException {
		ListActivity_v2 list = Robolectric.buildActivity(ListActivity_v2.class, listIntent).setup().get();
		ListView view = (ListView) list.findViewById(R.id.listViewColorDE);
		// Polls at most 500 times, 10 ms apart (about 5 s), until an adapter is set or a toast
		// appears. The looper is idled each time so posted work lands.
		for (int wait = 0; wait < 500 && view.getAdapter() == null && ShadowToast.getTextOfLatestToast() == null; wait++) {
			Thread.sleep(10);
			idle();
		}
		return list;
	}

	/** Picks a row of the loaded list; returns the list's result. */
	static Intent pickRow(ListActivity_v2 list, int row) {
		ListView view = (ListView) list.findViewById(R.id.listViewColorDE);
		// Creates the row views, so the click on the next line has a row to hit.
		shadowOf(view).populateItems();
		shadowOf(view).performItemClick(row);
		return shadowOf(list).getResultIntent();
	}

	/** Hands a started activity's result back to the activity that started it for a result. */
	static void answer(Activity activity, Intent started, Intent result) {
		// The result is always handed back as RESULT_OK.
		shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
		idle();
	}

	static ShadowActivity.IntentForResult nextForResult(Activity activity) {
		return shadowOf(activity).getNextStartedActivityForResult();
	}
}
