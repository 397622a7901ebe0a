/*
 * Handles a tap on a Lab row: it stores the row's leading field with ListActivity_v2.setFilePath,
 * reduces the row to its three trailing numbers, and returns those as the text and lab extras,
 * with the stored field as nameColor, before closing the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrabex.list_view_color.ListActivity_v2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LabItemClickListener implements AdapterView.OnItemClickListener {
    private LoadDataTask task;

    LabItemClickListener(LoadDataTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(AdapterView view, View itemView, int position, long id) {
        String selectedString = ((String) view.getItemAtPosition(position)).replaceAll("\r", "");
        // The row must end in three tab-separated numbers; greedy group 1 takes everything before
        // them, so "7\t50.1\t2.3\t-4.5" stores "7".
        Matcher regExp2 = Pattern.compile("(.*)\\t(-?\\.?[0-9]+\\.?[0-9]*)\\t(-?\\.?[0-9]+\\.?[0-9]*)\\t(-?\\.?[0-9]+\\.?[0-9]*)$").matcher(selectedString);
        if (regExp2.find()) {
            ListActivity_v2.setFilePath(task.activity, regExp2.group(1));
        }

        String newString = selectedString.replaceAll(" ?", "");
        Matcher regExp1 = Pattern.compile("(.*)\\t(-?\\.?[0-9]+\\.?[0-9]*)\\t(-?\\.?[0-9]+\\.?[0-9]*)\\t(-?\\.?[0-9]+\\.?[0-9]*)$").matcher(newString);
        if (regExp1.find()) {
            // A row failing the pattern is returned with only its spaces removed.
            newString = regExp1.group(2) + "\t" + regExp1.group(3) + "\t" + regExp1.group(4);
        }

        Intent returnIntent = new Intent();
        // The result passes on to the activity that started this one.
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        returnIntent.putExtra("text", newString);
        returnIntent.putExtra("lab", newString);
        returnIntent.putExtra("nameColor", ListActivity_v2.getFilePath(task.activity));
        task.activity.setResult(Activity.RESULT_OK, returnIntent);
        task.activity.finish();
    }
}
