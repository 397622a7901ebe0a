// Stand-in: part of a small working replacement for the chart library the app names, which no registry serves.
package unnamed;

/** What the touch handlers move and zoom. */
public interface TouchTarget {
}
