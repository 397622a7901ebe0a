// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

/** A titled series of points, kept in x order. */
public class DataSeries {
	private final KeyGapTreeMap points = new KeyGapTreeMap();

	/** The title is not shown. */
	public DataSeries(String title) {
	}

	public void add(double x, double y) {
		points.put(Double.valueOf(x), Double.valueOf(y));
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return ((Double) points.getItem(index)).doubleValue();
	}

	public double getY(int index) {
		return ((Double) points.valueAt(index)).doubleValue();
	}
}
