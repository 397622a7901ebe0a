// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

/** Moves a chart's range with a finger. */
public class DragHandler {
	private final TouchTarget target;

	public DragHandler(TouchTarget target) {
		this.target = target;
	}

	/** Shifts the range so that the data under the old point comes under the new one. */
	public void drag(float oldX, float oldY, float newX, float newY) {
		if (!(target instanceof FreeformTarget)) {
			return;
		}
		FreeformTarget chart = (FreeformTarget) target;
		double[] range = chart.range;
		double dx = (oldX - newX) * (range[1] - range[0]) / chart.plotArea.width();
		double dy = (newY - oldY) * (range[3] - range[2]) / chart.plotArea.height();
		range[0] += dx;
		range[1] += dx;
		range[2] += dy;
		range[3] += dy;
	}
}
