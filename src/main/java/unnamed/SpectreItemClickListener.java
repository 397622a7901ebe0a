package unnamed;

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
        // Spaces and carriage returns are removed before the spectrum is extracted.
        String selectedRow = ((String) view.getItemAtPosition(position)).replaceAll(" ?", "").replaceAll("\r", "");
        ListActivity_v2.getColorDataSource(task.activity).initialize();
        String spectrum = (new SpectralLineParser()).extractSpectrum(selectedRow);
        // A row without 36 readable values is not picked; the list stays open.
        if (spectrum == null) {
            return;
        }
        double[] labParts = ListActivity_v2.getDataReader(task.activity).parseMatrix(spectrum);
        // The first three parsed values are taken as X, Y, Z; Lab is computed from them.
        double[] cal = ListActivity_v2.getColorDataSource(task.activity).xyzToLab(labParts[0], labParts[1], labParts[2]);
        String measString = cal[0] + "\t" + cal[1] + "\t" + cal[2];
        String spectreString = labParts[0] + "\t" + labParts[1] + "\t" + labParts[2];
        Intent returnIntent = new Intent();
        returnIntent.addFlags(33554432);
        returnIntent.putExtra("lab", measString);
        returnIntent.putExtra("xyz", spectreString);
        // The raw spectrum text is returned alongside the derived Lab and XYZ strings.
        returnIntent.putExtra("spectre", spectrum);
        task.activity.setResult(-1, returnIntent);
        task.activity.finish();
    }
}
