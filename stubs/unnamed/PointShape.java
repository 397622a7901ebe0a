// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

/** How a series marks its points. */
public enum PointShape {
	DIAMOND
}
