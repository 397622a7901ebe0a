/*
 * Fills a list view with one row per sample: the sample id, three Lab numbers and a colour swatch.
 * The mode fixed at construction decides how each row string is read. In "lab" mode the row
 * already holds tab-separated id, L, a and b, and labConverter supplies the swatch colour. In
 * "spectre" mode the row's spectrum goes through spectrumParser to XYZ, which spectreCalculator
 * turns into Lab for the labels and into RGB for the swatch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class ColorListAdapter extends BaseAdapter {
    private ColorParser labConverter = new ColorParser();
    private CalculatorScreen spectreCalculator = new CalculatorScreen();
    private MatrixParser spectrumParser = new MatrixParser();
    /**
     * Scratch results of the latest row drawn; each getView call overwrites them.
     */
    private int[] rgbValues = new int[3];
    private double[] rgbColor = new double[]{0.0D, 0.0D, 0.0D};
    private String mode;
    private String columnName;
    private String[] rows;
    private LayoutInflater inflater;

    public ColorListAdapter(Context context, String[] rows, String columnName, String mode) {
        this.mode = mode;
        this.columnName = columnName;
        this.rows = rows;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return rows.length;
    }

    @Override
    public final Object getItem(int position) {
        return rows[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ColorViewHolder viewHolder;
        // A recycled view carries its holder in its tag, so the findViewById lookups run only when
        // a view is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(com.lorrabex.cie_calculator.R.layout.listview_color_management_v3, null);
            viewHolder = new ColorViewHolder();
            viewHolder.sampleIdView = (TextView) convertView.findViewById(com.lorrabex.cie_calculator.R.id.id_Color_textView_id);
            viewHolder.labLView = (TextView) convertView.findViewById(com.lorrabex.cie_calculator.R.id.id_Color_textView_L);
            viewHolder.labAView = (TextView) convertView.findViewById(com.lorrabex.cie_calculator.R.id.id_Color_textView_A);
            viewHolder.labBView = (TextView) convertView.findViewById(com.lorrabex.cie_calculator.R.id.id_Color_textView_B);
            viewHolder.colorBox = (FrameLayout) convertView.findViewById(com.lorrabex.cie_calculator.R.id.id_color_listview);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ColorViewHolder) convertView.getTag();
        }

        String row = rows[position];
        if (mode.equals("lab")) {
            // Color.rgb below reads the first three entries of the returned array.
            rgbValues = labConverter.parseRgb(row, columnName);

            try {
                viewHolder.colorBox.setBackgroundColor(Color.rgb(rgbValues[0], rgbValues[1], rgbValues[2]));
                // Field 0 is the sample id and fields 1 to 3 are L, a and b, the layout both Lab
                // load paths write.
                String[] labParts = row.split("\t");
                String[] idParts = row.split("\t");
                viewHolder.sampleIdView.setText(idParts[0]);
                viewHolder.labLView.setText(labParts[1]);
                viewHolder.labAView.setText(labParts[2]);
                viewHolder.labBView.setText(labParts[3]);
            } catch (NullPointerException e) {
                // A null result from parseRgb lands here; the row keeps whatever its views showed
                // before.
                e.printStackTrace();
            }
        } else if (mode.equals("spectre")) {
            try {
                // initialize runs for every row, before the calculator converts anything.
                spectreCalculator.initialize();
                String spectrum = (new SpectralLineParser()).extractSpectrum(row);
                double[] xyzValues = spectrumParser.parseMatrix(spectrum);
                double[] labValues = spectreCalculator.xyzToLab(xyzValues[0], xyzValues[1], xyzValues[2]);
                rgbColor = spectreCalculator.xyzToRgb(spectreCalculator.getRgbModel(), spectreCalculator.getReferenceWhite(), spectreCalculator.getInverseRgbMatrix(), xyzValues);
                String[] xyzParts = row.split("\t");
                viewHolder.sampleIdView = (TextView) convertView.findViewById(com.lorrabex.cie_calculator.R.id.id_Color_textView_id);
                viewHolder.sampleIdView.setText(xyzParts[0]);
                // Scaled by 255, cut to int, then clamped to 0 to 255: 1.02 gives 260.1, then 260,
                // shown as 255; -0.01 gives 0.
                double r = rgbColor[0] * 255.0D;
                double g = rgbColor[1] * 255.0D;
                double b = rgbColor[2] * 255.0D;
                int red = (int) r > 255 ? 255 : ((int) r < 0 ? 0 : (int) r);
                int green = (int) g > 255 ? 255 : ((int) g < 0 ? 0 : (int) g);
                int blue = (int) b > 255 ? 255 : ((int) b < 0 ? 0 : (int) b);
                viewHolder.colorBox.setBackgroundColor(Color.rgb(red, green, blue));
                // At most two decimals with trailing zeros dropped, so 52.0 shows as 52.
                DecimalFormat format = new DecimalFormat("#.##");
                String lStr = format.format(labValues[0]);
                String aStr = format.format(labValues[1]);
                String bStr = format.format(labValues[2]);
                viewHolder.labLView.setText(lStr);
                viewHolder.labAView.setText(aStr);
                viewHolder.labBView.setText(bStr);
            } catch (Exception e) {
                // A conversion failure skips the rest of the row, so views not yet set keep a
                // recycled row's text.
                new InstanceCounter();
                e.printStackTrace();
            }
        }

        return convertView;
    }
}
