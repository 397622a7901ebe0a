/*
 * Caches one list row's views so recycled rows skip repeated lookups.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class ColorViewHolder {
    TextView sampleIdView;
    TextView labLView;
    TextView labAView;
    TextView labBView;
    FrameLayout colorBox;
}
