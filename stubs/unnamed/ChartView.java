// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a chart and hands its touches on: pinch (drag only without multitouch), and the tap area's
 * three columns zoom in, zoom out and show the whole chart.
 */
public class ChartView extends View {
	private static final float ZOOM_RATE = 1.5f;
	private static final String[] TAP_LABELS = {"+", "-", "1:1"};
	final ChartGraph graph;
	private final RectF tapArea = new RectF();
	private final TouchHandler touchHandler;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChartView(Context context, ChartGraph graph) {
		super(context);
		this.graph = graph;
		if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
			touchHandler = new PinchTouchHandler(this, graph);
		} else {
			touchHandler = new PanTouchHandler(this, graph);
		}
	}

	public RectF getTapArea() {
		return tapArea;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		float cell = graph.renderer.labelsTextSize * 2.5f;
		tapArea.set(width - graph.renderer.margins[3] - 3 * cell, 0, width - graph.renderer.margins[3], cell);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		graph.draw(canvas, getWidth(), getHeight(), paint);
		if (!graph.renderer.isZoomEnabled()) {
			return;
		}
		float cell = tapArea.width() / 3;
		paint.setTextSize(graph.renderer.labelsTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < 3; i++) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.LTGRAY);
			canvas.drawRect(tapArea.left + i * cell, tapArea.top, tapArea.left + (i + 1) * cell, tapArea.bottom, paint);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(TAP_LABELS[i], tapArea.left + (i + 0.5f) * cell, tapArea.centerY() + paint.getTextSize() / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touchHandler.onTouchEvent(event);
	}

	void onTouchMoved() {
		post(new InvalidateTask(this));
	}

	void onLeftTap() {
		new ScaleHandler(graph, true, ZOOM_RATE).applyScale(0);
		invalidate();
	}

	void onMiddleTap() {
		new ScaleHandler(graph, false, ZOOM_RATE).applyScale(0);
		invalidate();
	}

	void onRightTap() {
		graph.showWholeChart();
		invalidate();
	}
}
