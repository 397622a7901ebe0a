// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Settings of an XY chart: axis ranges and titles, labels, grid, points and the series styles. */
public class ChartRenderer extends ViewSettings {
	double xAxisMin;
	double xAxisMax = 1;
	double yAxisMin;
	double yAxisMax = 1;
	String xTitle = "";
	String yTitle = "";
	float pointSize = 3;
	final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	int xLabels = 5;
	int yLabels = 5;
	boolean showGrid;
	int gridColor = 0x66999999;
	Paint.Align xLabelsAlign = Paint.Align.CENTER;
	Paint.Align yLabelsAlign = Paint.Align.CENTER;
	int selectableBuffer;
	final List<SeriesStyle> seriesStyles = new ArrayList<SeriesStyle>();

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
	}

	public void setXAxisMax(double max) {
		this.xAxisMax = max;
	}

	public void setYAxisMin(double min) {
		this.yAxisMin = min;
	}

	public void setYAxisMax(double max) {
		this.yAxisMax = max;
	}

	public void setXTitle(String title) {
		this.xTitle = title;
	}

	public void setYTitle(String title) {
		this.yTitle = title;
	}

	public void setPointSize(float size) {
		this.pointSize = size;
	}

	/** A text shown under the X axis at x instead of a number. */
	public void addXTextLabel(double x, String text) {
		xTextLabels.put(Double.valueOf(x), text);
	}

	/** How many numeric labels the X axis gets; 0 leaves only the text labels. */
	public void setXLabels(int count) {
		this.xLabels = count;
	}

	public void setYLabels(int count) {
		this.yLabels = count;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public void setGridColor(int color) {
		this.gridColor = color;
	}

	public void setXLabelsAlign(Paint.Align align) {
		this.xLabelsAlign = align;
	}

	public void setYLabelsAlign(Paint.Align align) {
		this.yLabelsAlign = align;
	}

	/** How near, in pixels, a touch must come to a point to select it. */
	public void setSelectableBuffer(int buffer) {
		this.selectableBuffer = buffer;
	}

	public void addSeriesRenderer(SeriesStyle style) {
		seriesStyles.add(style);
	}

	public int getSeriesRendererCount() {
		return seriesStyles.size();
	}
}
