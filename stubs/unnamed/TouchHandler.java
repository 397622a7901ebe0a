// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

import android.view.MotionEvent;

/** Turns the chart view's touches into drags, zooms and taps. */
public interface TouchHandler {
	boolean onTouchEvent(MotionEvent event);
}
