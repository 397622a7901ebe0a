// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

/** Zooms a chart's range about its centre by scaleFactor (above 1 zooms in). */
public class ScaleHandler {
	private final TouchTarget target;
	public float scaleFactor;

	public ScaleHandler(TouchTarget target, boolean zoomIn, float rate) {
		this.target = target;
		this.scaleFactor = zoomIn ? rate : 1 / rate;
	}

	/** Mode 1 scales X only, 2 Y only, 0 both. */
	public void applyScale(int mode) {
		if (!(target instanceof FreeformTarget)) {
			return;
		}
		double[] range = ((FreeformTarget) target).range;
		if (mode != 2) {
			scale(range, 0);
		}
		if (mode != 1) {
			scale(range, 2);
		}
	}

	private void scale(double[] range, int first) {
		double centre = (range[first] + range[first + 1]) / 2;
		double half = (range[first + 1] - range[first]) / 2 / scaleFactor;
		range[first] = centre - half;
		range[first + 1] = centre + half;
	}
}
