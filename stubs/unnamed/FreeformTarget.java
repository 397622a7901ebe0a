// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

import android.graphics.RectF;

/** A chart whose shown range moves and zooms: minimum and maximum X, then minimum and maximum Y. */
public abstract class FreeformTarget implements TouchTarget {
	final ChartRenderer renderer;
	final double[] range = new double[4];
	/** Where the range was last drawn, in pixels. */
	final RectF plotArea = new RectF();

	FreeformTarget(ChartRenderer renderer) {
		this.renderer = renderer;
		showWholeChart();
	}

	public ViewSettings getSettings() {
		return renderer;
	}

	final void showWholeChart() {
		range[0] = renderer.xAxisMin;
		range[1] = renderer.xAxisMax;
		range[2] = renderer.yAxisMin;
		range[3] = renderer.yAxisMax;
	}
}
