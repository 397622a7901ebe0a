// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.text.DecimalFormat;
import java.util.Map;

/** Draws a dataset as lines with marked points over axes, grid and labels. */
public class ChartGraph extends FreeformTarget {
	private static final int LABELS_COLOR = Color.LTGRAY;
	final SeriesDataset dataset;
	private float lastLabelRight;
	private final DecimalFormat valueFormat = new DecimalFormat("#.##");

	/** The type is unused: every chart is drawn as a line chart. */
	public ChartGraph(SeriesDataset dataset, ChartRenderer renderer, int type) {
		super(renderer);
		this.dataset = dataset;
	}

	private float toScreenX(double x) {
		return (float) (plotArea.left + (x - range[0]) * plotArea.width() / (range[1] - range[0]));
	}

	private float toScreenY(double y) {
		return (float) (plotArea.bottom - (y - range[2]) * plotArea.height() / (range[3] - range[2]));
	}

	public void draw(Canvas canvas, int width, int height, Paint paint) {
		ChartRenderer r = renderer;
		float text = r.labelsTextSize;
		float labelSpace = r.showLabels ? text * 2 : 0;
		if (r.applyBackgroundColor) {
			canvas.drawColor(r.marginsColor);
		}
		plotArea.set(r.margins[1] + text * 1.5f + labelSpace, r.margins[0] + text * 2, width - r.margins[3], height - r.margins[2] - labelSpace - text);
		paint.setStyle(Paint.Style.FILL);
		if (r.applyBackgroundColor) {
			paint.setColor(r.backgroundColor);
			canvas.drawRect(plotArea, paint);
		}
		paint.setTextSize(text);
		paint.setColor(LABELS_COLOR);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(r.chartTitle, width / 2f, r.margins[0] + text, paint);
		canvas.drawText(r.xTitle, plotArea.centerX(), height - r.margins[2], paint);
		canvas.save();
		canvas.rotate(-90, r.margins[1] + text, plotArea.centerY());
		canvas.drawText(r.yTitle, r.margins[1] + text, plotArea.centerY(), paint);
		canvas.restore();

		float labelY = plotArea.bottom + text * 1.2f;
		lastLabelRight = -Float.MAX_VALUE;
		for (Map.Entry<Double, String> label : r.xTextLabels.entrySet()) {
			drawXLabel(canvas, paint, label.getKey().doubleValue(), label.getValue(), labelY);
		}
		for (Object tick : TickCalculator.computeTicks(range[0], range[1], r.xLabels)) {
			double x = ((Double) tick).doubleValue();
			drawXLabel(canvas, paint, x, valueFormat.format(x), labelY);
		}
		for (Object tick : TickCalculator.computeTicks(range[2], range[3], r.yLabels)) {
			double y = ((Double) tick).doubleValue();
			float py = toScreenY(y);
			if (py < plotArea.top || py > plotArea.bottom) {
				continue;
			}
			drawGridLine(canvas, paint, plotArea.left, py, plotArea.right, py);
			if (r.showLabels) {
				paint.setColor(LABELS_COLOR);
				paint.setTextAlign(r.yLabelsAlign);
				canvas.drawText(valueFormat.format(y), r.margins[1] + text * 1.5f, py + text / 3, paint);
			}
		}
		paint.setColor(r.axesColor);
		paint.setStrokeWidth(1);
		canvas.drawLine(plotArea.left, plotArea.top, plotArea.left, plotArea.bottom, paint);
		canvas.drawLine(plotArea.left, plotArea.bottom, plotArea.right, plotArea.bottom, paint);

		canvas.save();
		canvas.clipRect(plotArea);
		for (int i = 0; i < dataset.getSeriesCount(); i++) {
			drawSeries(canvas, paint, dataset.getSeriesAt(i), r.seriesStyles.get(i));
		}
		canvas.restore();
	}

	private void drawGridLine(Canvas canvas, Paint paint, float x1, float y1, float x2, float y2) {
		if (renderer.showGrid) {
			paint.setColor(renderer.gridColor);
			paint.setStrokeWidth(1);
			canvas.drawLine(x1, y1, x2, y2, paint);
		}
	}

	/** Draws the grid line at x, and its label unless it would overlap the one before. */
	private void drawXLabel(Canvas canvas, Paint paint, double x, String label, float labelY) {
		float px = toScreenX(x);
		if (px < plotArea.left || px > plotArea.right) {
			return;
		}
		drawGridLine(canvas, paint, px, plotArea.top, px, plotArea.bottom);
		float labelWidth = paint.measureText(label);
		if (renderer.showLabels && px - labelWidth / 2 > lastLabelRight) {
			lastLabelRight = px + labelWidth / 2 + paint.getTextSize() / 2;
			paint.setColor(LABELS_COLOR);
			paint.setTextAlign(renderer.xLabelsAlign);
			canvas.drawText(label, px, labelY, paint);
		}
	}

	private void drawSeries(Canvas canvas, Paint paint, DataSeries series, SeriesStyle style) {
		int count = series.getItemCount();
		if (count == 0) {
			return;
		}
		Path line = new Path();
		for (int i = 0; i < count; i++) {
			float px = toScreenX(series.getX(i));
			float py = toScreenY(series.getY(i));
			if (i == 0) {
				line.moveTo(px, py);
			} else {
				line.lineTo(px, py);
			}
		}
		if (style.fillBelowLineColor != 0) {
			Path area = new Path(line);
			area.lineTo(toScreenX(series.getX(count - 1)), plotArea.bottom);
			area.lineTo(toScreenX(series.getX(0)), plotArea.bottom);
			area.close();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(style.fillBelowLineColor);
			canvas.drawPath(area, paint);
		}
		paint.setColor(style.color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(style.lineWidth);
		canvas.drawPath(line, paint);

		float size = renderer.pointSize;
		float lastValueX = -Float.MAX_VALUE;
		paint.setTextSize(style.chartValuesTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < count; i++) {
			float px = toScreenX(series.getX(i));
			float py = toScreenY(series.getY(i));
			if (style.pointStyle == PointShape.DIAMOND) {
				Path diamond = new Path();
				diamond.moveTo(px, py - size);
				diamond.lineTo(px + size, py);
				diamond.lineTo(px, py + size);
				diamond.lineTo(px - size, py);
				diamond.close();
				paint.setStyle(style.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
				canvas.drawPath(diamond, paint);
			}
			if (style.displayChartValues && px - lastValueX >= style.chartValuesSpacing) {
				paint.setStyle(Paint.Style.FILL);
				canvas.drawText(valueFormat.format(series.getY(i)), px, py - size - 2, paint);
				lastValueX = px;
			}
		}
	}
}
