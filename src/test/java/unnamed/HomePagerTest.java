/*
 * Drives the home screen of the slider activity under Robolectric. Before each test a newly built,
 * fully set-up activity is created and its custom pager is looked up. The tests then check the
 * list of pages, which swipes may turn a page, the three home buttons, the about dialog opened
 * from the title and the help screen. Touch sequences go straight to the pager, and the main
 * looper is idled afterwards so that posted scrolling work settles before anything is asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lorrabex.cie_calculator.R;
import com.lorrabex.fragment.FragmentsSliderActivity;
import com.lorrabex.fragment.MyViewPager;
import com.lorrabex.windowsBox.Aide_activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePagerTest {
	private FragmentsSliderActivity activity;
	private MyViewPager pager;

	@Before
	public void start() {
		// setup() takes the activity through create, start, resume and visible, so the layout is
		// inflated and findViewById works in every test.
		activity = Robolectric.buildActivity(FragmentsSliderActivity.class).setup().get();
		pager = (MyViewPager) activity.findViewById(R.id.viewpager);
	}

	/** A right-to-left swipe over the middle of a view, at the view's height. */
	private void swipeAcross(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The start point is the centre of the view in window coordinates. Only its height matters
		// to the swipe tests, because every call moves the same 200 px to the left.
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves of 20 px, 10 ms apart, take the finger 200 px left in 100 ms. The UP at 110 ms
		// lands on x - 200, so the gesture is a fast right-to-left fling towards the next page.
		for (int step = 1; step <= 10; step++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x - step * 20, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x - 200, y, 0));
		// Without this idle, the scroll the pager posts may not have run, and getCurrentItem could
		// still report the old page.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsOnHomeWithTheFourPagesInOrder() {
		// The cast to the list-backed adapter gives access to the fragment instances. The order
		// home, delta E, colour picker, spectral is also what the button test relies on for pages
		// 1 to 3.
		ListBackedAdapter adapter = (ListBackedAdapter) pager.getAdapter();
		assertEquals(4, adapter.getCount());
		assertTrue(adapter.getItem(0) instanceof HomeFragment);
		assertTrue(adapter.getItem(1) instanceof DeltaEFragment);
		assertTrue(adapter.getItem(2) instanceof ColorPickerFragment);
		assertTrue(adapter.getItem(3) instanceof SpectralFragment);
		assertEquals(0, pager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.textView_home_titre).isShown());
	}

	@Test
	public void onlyASwipeInTheLowerFortyPercentChangesPage() {
		// The two layout checks guard the premise of the test: the upper button must end above 60%
		// of the screen height and the lower one must start below it. If the layout changes, the
		// test fails here rather than in the swipe assertions.
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		View upper = activity.findViewById(R.id.btn_delatE);
		View lower = activity.findViewById(R.id.btn_spectral);
		int[] at = new int[2];
		upper.getLocationInWindow(at);
		assertTrue(at[1] + upper.getHeight() < height * 0.6f);
		lower.getLocationInWindow(at);
		assertTrue(at[1] > height * 0.6f);

		// The gesture is the same each time and only its height differs. From the upper button the
		// page stays 0; from the lower one it becomes 1.
		swipeAcross(upper);
		assertEquals(0, pager.getCurrentItem());
		swipeAcross(lower);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void homeButtonsShowTheirPages() {
		int[] buttons = {R.id.btn_delatE, R.id.cie_calc, R.id.btn_spectral};
		for (int page = 1; page <= 3; page++) {
			// Returning to page 0 without animation before each click means every button is judged
			// from home. buttons[page - 1] pairs btn_delatE, cie_calc and btn_spectral with pages
			// 1, 2 and 3.
			pager.setCurrentItem(0, false);
			activity.findViewById(buttons[page - 1]).performClick();
			assertEquals(page, pager.getCurrentItem());
		}
	}

	@Test
	public void titleOpensTheAboutBoxAndOkClosesIt() {
		activity.findViewById(R.id.textView_home_titre).performClick();
		// The dialog only shows once the looper has run, so it is fetched after idling. A second
		// idle lets the positive button dismiss it.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(about.isShowing());
	}

	@Test
	public void helpButtonOpensTheHelpScreen() {
		activity.findViewById(R.id.btn_help).performClick();
		// getNextStartedActivity pops the intent the click started. That same intent builds the
		// help activity, so any extras it carries reach that activity.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Aide_activity.class.getName(), started.getComponent().getClassName());
		Aide_activity help = Robolectric.buildActivity(Aide_activity.class, started).setup().get();
		// The first child of the content frame is the inflated root, and that root's first child
		// must be a TextView mentioning Delta E; otherwise the casts fail.
		View text = ((android.view.ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) ((android.view.ViewGroup) text).getChildAt(0)).getText().toString().contains("Delta E"));
	}
}
