// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

/** Settings of a chart view: its title, colours, margins, text and touch behaviour. */
public class ViewSettings {
	String chartTitle = "";
	int backgroundColor;
	boolean applyBackgroundColor;
	int marginsColor;
	int axesColor = 0xFFAAAAAA;
	int[] margins = {20, 30, 10, 20};
	float labelsTextSize = 10;
	boolean showLabels = true;
	boolean zoomEnabled;
	boolean dragEnabled = true;
	boolean touchPassThrough;

	public void setChartTitle(String title) {
		this.chartTitle = title;
	}

	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	public void setApplyBackgroundColor(boolean apply) {
		this.applyBackgroundColor = apply;
	}

	public void setMarginsColor(int color) {
		this.marginsColor = color;
	}

	public void setAxesColor(int color) {
		this.axesColor = color;
	}

	/** Top, left, bottom and right margins in pixels. */
	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setLabelsTextSize(float textSize) {
		this.labelsTextSize = textSize;
	}

	public void setShowLabels(boolean showLabels) {
		this.showLabels = showLabels;
	}

	public void setZoomEnabled(boolean enabled) {
		this.zoomEnabled = enabled;
	}

	public boolean isZoomEnabled() {
		return zoomEnabled;
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	public boolean isTouchPassThrough() {
		return touchPassThrough;
	}
}
