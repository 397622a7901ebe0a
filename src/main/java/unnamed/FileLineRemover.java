package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Rewrites a file without the lines whose trimmed text equals lineToRemove.
 */
public final class FileLineRemover {

	public static void removeLine(File file, String lineToRemove) {

		try {
			if (file.isFile()) {
				// A sibling file with ".tmp" added receives the kept lines; an old one of that
				// name is overwritten.
				File tempFile = new File(file.getAbsolutePath() + ".tmp");
				BufferedReader br = new BufferedReader(new FileReader(file));
				PrintWriter pw = new PrintWriter(new FileWriter(tempFile));
				String line = null;

				// Read from the original file and write to the new
				// unless content matches data to be removed.
				while ((line = br.readLine()) != null) {
					// Only the read line is trimmed, so lineToRemove must itself carry no
					// surrounding spaces to match.
					if (!line.trim().equals(lineToRemove)) {
						pw.println(line);
						pw.flush();
					}
				}
				pw.close();
				br.close();

				// A failed write leaves the original file as it is.
				if (pw.checkError()) {
					System.out.println("Could not write file");
					return;
				}

				// Delete the original file
				if (!file.delete()) {
					System.out.println("Could not delete file");
					return;
				}

				// Rename the new file to the filename the original file had.
				if (!tempFile.renameTo(file))
					System.out.println("Could not rename file");

			} else
				System.out.println("Parameter is not an existing file");
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
