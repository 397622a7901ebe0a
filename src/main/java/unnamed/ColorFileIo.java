/*
 * Static helpers for the color data text files: two line readers, a delete, and two writers. Both
 * readers join the directory and file name with the platform separator, end each line with a
 * carriage return, and print any read error rather than throw it. writeLabFile adds records to the
 * shared Lab_color.txt and writes the column header first when the file is new. writeDataFile
 * writes into the app's private data directory, whose files ColorDataExporter later moves to
 * shared storage. The readers and writers give callers no error signal.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends Activity, but every member is static and uses no activity state.
 */
public final class ColorFileIo extends Activity
{
    /**
     * Returns the whole text with each line ended by "\r", so lines "a" and "b" give "a\rb\r".
     * content is assigned only after the last line is read, so any read error returns the empty
     * string.
     */
    public static String readFile(String fileName,String dirname)
    {
        String content = "";
 
 
        File file = new File(dirname + File.separator + fileName);
 
 
        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                file)));
            String text = null;
 
 
            StringBuffer sb = new StringBuffer();
            while ((text = reader.readLine()) != null)
            {
                sb.append(text + "\r");
            }
            content = sb.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // reader stays null when opening fails, leaving nothing to close.
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
 
 
        return content;
    }
    /**
     * The result of delete is ignored, so a missing file passes silently.
     */
    public static void deleteFile(String fileName,File pathname)
    {
   
    	
    	File fileToDelete = new File(pathname.getAbsolutePath() + File.separator +fileName);
		fileToDelete.delete();
    	}
    /**
     * Appends to Lab_color.txt in shared storage when append is true; the header is written only when
     * the file does not exist yet.
     */
    public static void writeLabFile(String text, Boolean append) {
    	try {
    	    File tempmkdir = new File(Environment.getExternalStorageDirectory().getPath()+"/Documents/Color_tool/data");
            File createdfile = new File(Environment.getExternalStorageDirectory().getPath()+"/Documents/Color_tool/data/" + File.separator + "Lab_color.txt");
            if (!tempmkdir.exists()){
            	tempmkdir.mkdirs();
            }
            // The header goes only into a new file, so appending never repeats it; the append flag
            // has no effect here because the file starts empty.
            if (!createdfile.exists())
            {
            try (FileWriter writer = new FileWriter(createdfile, append)) {
    	    writer.write("ORIGINATOR\t\"Color Tools (Android)\"\r"+
                          "DESCRIPTOR\t\"Color Tools Lab colors\"\r"+
                          "KEYWORD\t\"SampleID\"\r"+
                          "KEYWORD\t\"SAMPLE_NAME\"\r"+
                          "NUMBER_OF_FIELDS\t5\r"+
                          "BEGIN_DATA_FORMAT\r"+
                          "SampleID\tSAMPLE_NAME\tLAB_L\tLAB_A\tLAB_B\r"+
                          "END_DATA_FORMAT\r"+text);
            }
            }
            else {
                // With append false, an existing file is overwritten by text alone and loses its
                // header.
                try (FileWriter writer = new FileWriter(createdfile, append)) {
        	    writer.write(text);
                }
            }
    	} catch (Exception e) {
    	  e.printStackTrace();
    	}
    	}
    
    /**
     * Writes into the same private directory that ColorDataExporter later empties; append
     * chooses append or overwrite.
     */
    public static void writeDataFile(String text,String datafilename,Context cont,Boolean append) {
    	try {
    	    File tempmkdir = cont.getDir("Cie_color_tool_data",Context.MODE_PRIVATE);
            File createdfile = new File(tempmkdir.getAbsolutePath() + File.separator +datafilename);
            // FileWriter creates the file if it is absent; with append false any earlier content
            // is replaced.
            try (FileWriter writer = new FileWriter(createdfile, append)) {
    	    writer.write(text);
            }
    	} catch (Exception e) {
    	  e.printStackTrace();
    	}
    	}
    /**
     * Like readFile, but returns one element per line, each with "\r" appended. On a read error
     * the lines gathered so far are returned, so the array can be empty but is never null.
     */
    public static CharSequence[] readLines(String filename, String dirname) {
        File file = new File(dirname + File.separator + filename);
        BufferedReader reader = null;
        List<CharSequence> lines = new ArrayList<CharSequence>();
        try
        {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                file)));
            String text = null;
 
 
            while ((text = reader.readLine()) != null)
            {
            	lines.add((text + "\r"));
            }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                	
                    reader.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        CharSequence[] outlist  = lines.toArray(new CharSequence[lines.size()]);
		return outlist;
    }
   
  
}
