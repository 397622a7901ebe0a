/*
 * Moves each plain file from the app's private data directory into a shared Documents folder on
 * external storage. exportFiles lists the private directory, creates the target folder when
 * needed, and builds a FileEntry description for each entry. Directories are only described, while
 * files are copied by copyFile and then deleted from the private side. copyFile streams the bytes
 * and asks the media scanner to index the copy. Any exception ends the whole export and is only
 * printed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public final class ColorDataExporter
{
	/**
	 * Shared target folder, set only when the private directory has at least one entry.
	 */
	private File exportDirectory;
	/**
	 * Copies in 1024-byte chunks; a 2500-byte file is read as 1024, 1024 and 452 bytes, and then
	 * read returns -1, which ends the loop. An IOException propagates to exportFiles, so the media
	 * scan is skipped when the copy fails.
	 */
	private static void copyFile(File source, File target, Activity act) throws IOException
	{
		// Both streams are closed even when the copy throws.
		try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target))
		{
		byte[] sBuffer = new byte[1024];
		int fRead;
		while ((fRead = in.read(sBuffer)) > 0)
		{
		out.write(sBuffer,0,fRead);
		}
		}
		MediaScannerConnection.scanFile(act.getApplicationContext(),
			    new String[]{ target.toString() }, null, null);
	} 
	public final void exportFiles(Activity act)
	{
		try {
					File inDir = act.getDir("Cie_color_tool_data",Context.MODE_PRIVATE);
				List<FileEntry> files = new ArrayList<FileEntry>();
				List<FileEntry> directories = new ArrayList<FileEntry>();
				File[] fList = inDir.listFiles();
				// An empty private directory leaves the shared folder untouched.
				if (fList.length > 0)
				{
					exportDirectory = new File(Environment.getExternalStorageDirectory().getPath()+"/Documents/Color_tool/data");
					if (!exportDirectory.exists())
					{
						exportDirectory.mkdirs();
					}
					// A missing folder is only reported, and the loop runs regardless.
					if (!exportDirectory.exists()) System.err.println("Could not create parent directories ");
					
					for (File file : fList)
					{
						// The last-modified time is formatted in the device's default date-time
						// style for the entry's date text.
						Date d	= new Date(file.lastModified());
						DateFormat df = DateFormat.getDateTimeInstance();
						String formatted_data = df.format(d);
						if (file.isDirectory())
						{
							File[] fileslist = file.listFiles();
							// listFiles gives null when the entry cannot be listed, and that
							// counts as 0 items.
							int current = 0;
							if (fileslist != null)
							{
								current = fileslist.length;
							}

							String itemsno = String.valueOf(current);
							// A count of 1 reads "1 item"; every other count gets "items".
							if (current == 1)
							{
								itemsno += " item";
							}
							else
							{
								itemsno += " items";
							}
							String dirName = file.getName();

							FileEntry fe = new FileEntry(dirName, itemsno, formatted_data, file.getAbsolutePath(), "folder");
							directories.add(fe);
						}
						else
						{
							// Plain files are described by their length in bytes, for example
							// "2500 Byte".
							FileEntry fe = new FileEntry(file.getName(), file.length() + " Byte", formatted_data, file.getAbsolutePath(), "file");
							files.add(fe);

				// tempcopy names the same file again, rebuilt from the private directory path and
				// the file name.
				File tempcopy = new File(inDir.getAbsolutePath() + File.separator + file.getName());
				String tempname = tempcopy.getName();
				String temppathname = tempcopy.getPath();
				if (tempname.equals("Lab_color.txt")) {
					ColorFileIo color_io = new ColorFileIo();
					CharSequence[] tempinside = color_io.readLines(tempname, temppathname);
					String newcontent = tempinside.toString().replace("GATS.17\r"+
                                    "ORIGINATOR\t\"Color Tools (Android)\"\r"+
                                    "DESCRIPTOR\t\"Color Tools Lab colors\"\r"+ 
                                    "CREATED\t\"\"\r"+
                                    "FORMAT_VERSION\t1\r"+
                                    "INSTRUMENTATION\t\"None\"\r"+
                                    "DEVCALSTD XRGA # Factory calibration standard\r"+
                                    "KEYWORD\t\"SampleID\"\r"+
                                    "KEYWORD\t\"SAMPLE_NAME\"\r"+
                                    "NUMBER_OF_FIELDS\t5\r"+
                                    "WEIGHTING_FUNCTION \"\"\r"+
                                    "WEIGHTING_FUNCTION \"\"\r"+
                                    "BEGIN_DATA_FORMAT\r"+
                                    "SampleID\tSAMPLE_NAME\tLAB_L\tLAB_A\tLAB_B\r"+
                                    "END_DATA_FORMAT\r"+
                                    "NUMBER_OF_SETS\r", "ORIGINATOR\t\"Color Tools (Android)\"\r"+
                                    "DESCRIPTOR\t\"Color Tools Lab colors\"\r"+ 
                                    "KEYWORD\t\"SampleID\"\r"+
                                    "KEYWORD\t\"SAMPLE_NAME\"\r"+
                                    "NUMBER_OF_FIELDS\t5\r"+
                                    "BEGIN_DATA_FORMAT\r"+
                                    "SampleID\tSAMPLE_NAME\tLAB_L\tLAB_A\tLAB_B\r"+
                                    "END_DATA_FORMAT\r");
				}
				copyFile(tempcopy,new File(Environment.getExternalStorageDirectory().getPath()+"/Documents/Color_tool/data/"+ tempname), act);
				// The private file is deleted only after copyFile returns; if the copy throws, the
				// catch below ends the export and that file stays in place.
				tempcopy.delete();
						}
					}
				}
					}
					
					
			catch (Exception e) {
				e.printStackTrace();
	}
}
	
		}
