// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

/** How one series is drawn. */
public class SeriesStyle {
	int color;
	PointShape pointStyle;
	boolean fillPoints;
	int chartValuesSpacing;
	float chartValuesTextSize = 10;
	float lineWidth = 1;
	boolean displayChartValues;
	int fillBelowLineColor;

	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointShape pointStyle) {
		this.pointStyle = pointStyle;
	}

	public void setFillPoints(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public void setChartValuesSpacing(int spacing) {
		this.chartValuesSpacing = spacing;
	}

	public void setChartValuesTextSize(float textSize) {
		this.chartValuesTextSize = textSize;
	}

	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public void setFillBelowLineColor(int color) {
		this.fillBelowLineColor = color;
	}
}
