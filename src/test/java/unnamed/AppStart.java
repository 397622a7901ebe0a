/*
 * Builds the main activity in Robolectric, draws its window into a bitmap saved as a PNG, and
 * prints the index and class of the page the pager shows. NATIVE graphics mode makes the drawing
 * produce real pixels, and the fixed qualifiers give the screen a known size and density.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lorrabex.cie_calculator.R;
import com.lorrabex.fragment.FragmentsSliderActivity;
import com.lorrabex.fragment.MyViewPager;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: launches FragmentsSliderActivity, writes a screenshot of its window to
 * target/screenshot.png and prints the page it shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
public class AppStart {
	@Test
	public void start() throws Exception {
		FragmentsSliderActivity activity = Robolectric.buildActivity(FragmentsSliderActivity.class).setup().get();
		MyViewPager pager = (MyViewPager) activity.findViewById(R.id.viewpager);
		View window = activity.getWindow().getDecorView();
		// Sized from the decor view; a zero width or height makes createBitmap throw.
		Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screenshot));
		// The relative path resolves against the working directory; if target does not exist,
		// FileOutputStream throws and the test fails.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The pager adapter's getItem returns the page object at the current index; only its class
		// name is printed.
		Object page = ((ListBackedAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
		System.out.println("Showing page " + pager.getCurrentItem() + ": " + page.getClass().getSimpleName()
				+ "; screenshot in target/screenshot.png");
	}
}
