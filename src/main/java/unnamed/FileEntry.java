package unnamed;

/**
 * One row of a file browser: a folder, a file or the ".." entry ("retour"), ordered by name.
 */
public final class FileEntry implements Comparable<FileEntry> {
	private final String name;
	private final String data;
	private final String date;
	private final String path;
	private final String type;

	public FileEntry(String name, String data, String date, String path, String type) {
		this.name = name;
		this.data = data;
		this.date = date;
		this.path = path;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getData() {
		return data;
	}

	public String getDate() {
		return date;
	}

	public String getPath() {
		return path;
	}

	public String getType() {
		return type;
	}

	/**
	 * The drawable of the row: folder, file or retour.
	 */
	public String getIconName() {
		// The type doubles as the drawable name, so types must be exactly folder, file or retour.
		return type;
	}

	@Override
	public int compareTo(FileEntry other) {
		// Case is ignored, so "A.txt" and "a.txt" compare as 0. Both names must be non-null.
		return name.compareToIgnoreCase(other.name);
	}
}
