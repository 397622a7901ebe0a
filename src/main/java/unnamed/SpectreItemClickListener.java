/*
 * Handles a tap on a spectral row: it extracts the row's spectrum, converts it to XYZ and then Lab
 * with the activity's data reader and calculator, and returns Lab, XYZ and the spectrum as result
 * extras before closing the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorrabex.list_view_color.ListActivity_v2;

final class SpectreItemClickListener implements AdapterView.OnItemClickListener {
    private LoadDataTask task;

    SpectreItemClickListener(LoadDataTask task) {
        this.task = task;
    }

    @Override
    public final void onItemClick(AdapterView view, View itemView, int position, long id) {
        // Every space and carriage return is removed before the spectrum is read.
        String selectedRow = ((String) view.getItemAtPosition(position)).replaceAll(" ?", "").replaceAll("\r", "");
        ListActivity_v2.getCalculator(task.activity).initialize();
        String spectrum = (new SpectralLineParser()).extractSpectrum(selectedRow);
        // A row without 36 readable values is not picked; the list stays open.
        if (spectrum == null) {
            return;
        }
        double[] xyz = ListActivity_v2.getDataReader(task.activity).parseMatrix(spectrum);
        double[] lab = ListActivity_v2.getCalculator(task.activity).xyzToLab(xyz[0], xyz[1], xyz[2]);
        // Values are joined at full double precision, unlike the two-decimal labels in the list.
        String labString = lab[0] + "\t" + lab[1] + "\t" + lab[2];
        String xyzString = xyz[0] + "\t" + xyz[1] + "\t" + xyz[2];
        Intent returnIntent = new Intent();
        returnIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        returnIntent.putExtra("lab", labString);
        returnIntent.putExtra("xyz", xyzString);
        returnIntent.putExtra("spectre", spectrum);
        task.activity.setResult(Activity.RESULT_OK, returnIntent);
        task.activity.finish();
    }
}
