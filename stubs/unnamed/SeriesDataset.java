// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The series one chart shows. */
public class SeriesDataset {
	private final List<DataSeries> series = new ArrayList<DataSeries>();

	public void addSeries(DataSeries dataSeries) {
		series.add(dataSeries);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public DataSeries getSeriesAt(int index) {
		return series.get(index);
	}
}
