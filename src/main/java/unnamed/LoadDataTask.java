/*
 * Loads a colour data file for ListActivity_v2 off the UI thread, then fills its list view.
 * doInBackground reads the file, path and data type named in the activity's intent. For Lab data
 * it locates the LAB_L, LAB_A and LAB_B columns itself; anything else goes to CgatsParser. Results
 * pass back through the activity: rows, first column name and heading, plus a non-zero selected
 * index when a check fails. onPostExecute reads those, sets the Lab or spectral adapter and its
 * click listener, and on each of its paths dismisses the progress dialog that onPreExecute opened.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.Toast;

import com.lorrabex.list_view_color.ListActivity_v2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoadDataTask extends AsyncTask {
    /**
     * Package-visible so the click listeners can set the result on this activity and finish it.
     */
    ListActivity_v2 activity;

    public LoadDataTask(ListActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        String file = activity.getIntent().getStringExtra("file");
        String typeOfData = activity.getIntent().getStringExtra("type_of_data");
        String path = activity.getIntent().getStringExtra("path");
        String[][] rawData;
        // Lab_color.txt with data_all, or any file with cie_lab, takes the inline Lab path;
        // everything else goes to CgatsParser.
        if ((file.equals("Lab_color.txt") && typeOfData.equals("data_all")) ||
                typeOfData.equals("cie_lab")) {
            CharSequence[] lines = ColorFileIo.readLines(file, path);
            ParsedColumns columns = ListActivity_v2.getParsedColumns(activity);
            // These lists belong to the ParsedColumns object the activity holds, so they keep
            // anything added earlier to that object.
            for (int i = 0; i < lines.length; i++) {
                Matcher matchedLine = columns.sampleIdPattern.matcher(lines[i]);
                if (matchedLine.find()) {
                    // Each single tab or whitespace character is a split point; consecutive
                    // separators leave empty tokens that still take an index.
                    String[] tokens = ((String) lines[i]).split("\t|\\s");
                    for (int j = 0; j < tokens.length; j++) {
                        columns.dataLines.add(tokens[j]);
                    }
                }
            }
            String[] dataLines = (String[]) columns.dataLines.toArray(new String[columns.dataLines.size()]);

            for (int i = 0; i < dataLines.length; i++) {
                Matcher testSearch = Pattern.compile("SAMPLE_NAME").matcher(dataLines[i]);
                if (testSearch.find()) {
                    break;
                }
            }

            // LAB_L
            for (int i = 0; i < dataLines.length; i++) {
                // find() matches anywhere in a token, so the first token containing LAB_L is
                // taken; the A and B searches below work the same.
                Matcher testSearch = Pattern.compile("LAB_L").matcher(dataLines[i]);
                if (testSearch.find()) {
                    columns.labLIndex = i;
                    columns.labHeaders[0] = dataLines[columns.labLIndex];
                    break;
                }
            }
            // LAB_A
            for (int i = 0; i < dataLines.length; i++) {
                Matcher testSearch = Pattern.compile("LAB_A").matcher(dataLines[i]);
                if (testSearch.find()) {
                    columns.labAIndex = i;
                    columns.labHeaders[1] = dataLines[columns.labAIndex];
                    break;
                }
            }
            // LAB_B
            for (int i = 0; i < dataLines.length; i++) {
                Matcher testSearch = Pattern.compile("LAB_B").matcher(dataLines[i]);
                if (testSearch.find()) {
                    columns.labBIndex = i;
                    columns.labHeaders[2] = dataLines[columns.labBIndex];
                    break;
                }
            }
            // A line counts as data when a digit sits right before some tab, or when it starts
            // with digits then whitespace; rows split on single tabs.
            for (int i = 0; i < lines.length; i++) {
                Matcher testSearch = Pattern.compile("^.*[0-9]+\t.*|^[0-9]+\\s.*").matcher(lines[i]);
                if (testSearch.find()) {
                    String[] fields = ((String) lines[i]).split("\t");
                    try {
                        // Each header index minus one is used as the row's field index, e.g. LAB_L
                        // at token 3 reads field 2. A column not found leaves its index as it was,
                        // 0 on a fresh object, so the lookup asks for field -1 and lands in the
                        // catch.
                        String result = fields[0] + "\t" + fields[columns.labLIndex - 1] + "\t" + fields[columns.labAIndex - 1] + "\t" + fields[columns.labBIndex - 1];
                        columns.resultLines.add(result);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        // A header without one of the Lab columns, or a row shorter than it, fails
                        // the load.
                        activity.setSelectedIndex(1);
                        break;
                    }
                }
            }
            String[] rows = (String[]) columns.resultLines.toArray(new String[columns.resultLines.size()]);
            rawData = new String[][]{rows, columns.labHeaders};
            if ((rawData[0] == null) || (rawData[1] == null)) {
                activity.setSelectedIndex(1);
                ListActivity_v2.getProgressDialog(activity).dismiss();
            } else {
                // Rows are stored even after the catch above flagged failure; onPostExecute then
                // reports no data because the selected index is non-zero.
                activity.setRows(rawData[0]);
                // The found L column name, which onPostExecute compares with LAB_L to choose the
                // adapter.
                activity.setDataName(rawData[1][0]);
                activity.setHeading("CGATS17");
                return null;
            }
        } else {
            CharSequence[] lines = ColorFileIo.readLines(file, path);
            CgatsParser parser = ListActivity_v2.getCgatsParser(activity);
            // The parser returns two null arrays when no Lab or spectral header is found; a header
            // or row too short for its columns counts the same.
            try {
                rawData = parser.parse(lines, typeOfData);
            } catch (ArrayIndexOutOfBoundsException e) {
                rawData = new String[2][];
            }
            if ((rawData[0] == null) || (rawData[1] == null)) {
                activity.setSelectedIndex(1);
                ListActivity_v2.getProgressDialog(activity).dismiss();
            } else {
                activity.setRows(rawData[0]);
                activity.setDataName(rawData[1][0]);
                activity.setHeading("CGATS17");
                Pattern pattern;
                pattern = Pattern.compile("[^0-9\\.-]");
                // Only the first loaded row is checked, after removing carriage returns.
                String stringParts = ListActivity_v2.getLoadedRows(activity)[0].replace("\\s", "").replace("\r", "");
                String[] stringParts1 = stringParts.split("\t");
                // It must split into 4 fields (id plus Lab) or 37 (id plus 36 bands); split drops
                // the spectral row's trailing empty field. Example: "7\t50.1\t2.3\t-4.5" passes,
                // while "7\t50,1\t2.3\t-4.5" fails on the comma below.
                if (stringParts1.length != 4 && stringParts1.length != 37) {
                    activity.setSelectedIndex(1);
                    ListActivity_v2.getProgressDialog(activity).dismiss();
                } else {
                    for (int j = 1; j < stringParts1.length; j++) {
                        Matcher matcher = pattern.matcher(stringParts1[j]);
                        if (matcher.find()) {
                            activity.setSelectedIndex(1);
                            ListActivity_v2.getProgressDialog(activity).dismiss();
                            break;
                        }
                    }
                }
            }
        }

        return null;

    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Any non-zero selected index set in doInBackground means the load failed.
        if (activity.getSelectedIndex() != 0) {
            ListActivity_v2.getProgressDialog(activity).dismiss();
            Toast.makeText(ListActivity_v2.getOwner(activity), "No data found !", Toast.LENGTH_SHORT).show();
        } else {
            // A missing column name also means nothing was parsed.
            if (ListActivity_v2.getDataName(activity) == null) {
                activity.setSelectedIndex(1);
                ListActivity_v2.getProgressDialog(activity).dismiss();
            } else {
                ListView listView = (ListView) activity.findViewById(com.lorrabex.cie_calculator.R.id.listViewColorDE);
                ListActivity_v2.getProgressDialog(activity).setMessage("Compute...");
                // && binds tighter than ||, so a name of exactly LAB_L picks the Lab adapter for
                // any data type, while Lab_L also needs cie_lab or data_all.
                if (ListActivity_v2.getDataName(activity).equals("LAB_L") || ListActivity_v2.getDataName(activity).equals("Lab_L") && (ListActivity_v2.getTypeOfData(activity).equals("cie_lab") || ListActivity_v2.getTypeOfData(activity).equals("data_all"))) {
                    try {
                        // The heading CGATS17 goes in as the adapter's column name.
                        listView.setAdapter(new ColorListAdapter(ListActivity_v2.getOwner(activity), activity.getRows(), activity.getHeading(), "lab"));
                    } catch (NullPointerException e) {
                        // Index 2 marks a failed adapter; this branch also closes the activity,
                        // the spectral one below leaves it open.
                        activity.setSelectedIndex(2);
                        ListActivity_v2.getProgressDialog(activity).dismiss();
                        activity.finish();
                        return;
                    }

                    listView.setOnItemClickListener(new LabItemClickListener(this));
                } else if (ListActivity_v2.getTypeOfData(activity).equals("spectral_380_730_10nm") || ListActivity_v2.getTypeOfData(activity).equals("data_all") && (ListActivity_v2.getDataName(activity).equals("nm380") || ListActivity_v2.getDataName(activity).equals("SPECTRAL_NM380") || ListActivity_v2.getDataName(activity).equals("R_380"))) {
                    try {
                        listView.setAdapter(new ColorListAdapter(ListActivity_v2.getOwner(activity), activity.getRows(), activity.getHeading(), "spectre"));
                    } catch (NullPointerException e) {
                        activity.setSelectedIndex(2);
                        ListActivity_v2.getProgressDialog(activity).dismiss();
                        return;
                    }

                    listView.setOnItemClickListener(new SpectreItemClickListener(this));
                }

                // Also reached when neither adapter branch applies, leaving the list unchanged.
                if (ListActivity_v2.getProgressDialog(activity).isShowing()) {
                    ListActivity_v2.getProgressDialog(activity).dismiss();
                }
            }

        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // A new dialog is made on each run; every later step reaches it through
        // ListActivity_v2.getProgressDialog.
        ListActivity_v2.setProgressDialog(activity, new ProgressDialog(ListActivity_v2.getOwner(activity)));
        ListActivity_v2.getProgressDialog(activity).setMessage("Loading data...");
        ListActivity_v2.getProgressDialog(activity).setTitle("Please wait...");
        ListActivity_v2.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
        ListActivity_v2.getProgressDialog(activity).show();
    }
}
