// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

/** A chart without axes to move; its touches only read its settings. */
public interface FixedTarget extends TouchTarget {
	ViewSettings getSettings();
}
