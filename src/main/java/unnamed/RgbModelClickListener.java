package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import com.lorrabex.cie_calculator.R;

public final class RgbModelClickListener implements DialogInterface.OnClickListener {
    private CalculatorScreen owner;
    private final CharSequence[] items;
    private final Activity activity;

    public RgbModelClickListener(CalculatorScreen screen, CharSequence[] items, Activity activity) {
        owner = screen;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Assumes every item is a String; the cast fails otherwise.
        String selected = (String) items[which];
        // The model rebuilds the RGB space's matrices, RGB to XYZ and back, from its primaries.
        owner.model.setRgbSpace(selected, owner.matrixInverter, owner.determinant, owner.primaries, owner.primariesInverse, owner.rgbMatrix, owner.getInverseRgbMatrix());
        owner.btnRgbModele = (Button) activity.findViewById(R.id.btnRgbModele);
        owner.btnRgbModele.setText(items[which]);

        // Looked up by name in the fixed package, so a renamed id or package yields id 0 and a
        // null button.
        int gammaId = activity.getResources().getIdentifier("btnGamma", "id", "com.lorrabex.cie_calculator");
        Button gammaButton = (Button) activity.findViewById(gammaId);
        ColorConverter converter = new ColorConverter();
        // The gamma button label follows the gamma the model picked for this RGB model; a value
        // matching none of these five leaves the label unchanged. -2.2 stands for the sRGB curve
        // and 0.0 for the L* curve, shown as "L*".
        if (owner.model.gamma == 1.0D) {
            converter.setGamma("1.0");
            gammaButton.setText("1.0");
        } else if (owner.model.gamma == 1.8D) {
            converter.setGamma("1.8");
            gammaButton.setText("1.8");
        } else if (owner.model.gamma == 2.2D) {
            converter.setGamma("2.2");
            gammaButton.setText("2.2");
        } else if (owner.model.gamma == -2.2D) {
            converter.setGamma("sRGB");
            gammaButton.setText("sRGB");
        } else if (owner.model.gamma == 0.0D) {
            converter.setGamma("0.0");
            gammaButton.setText("L*");
        }

    }
}
