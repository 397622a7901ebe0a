/*
 * Handles a pick in a list dialog: the clicked index selects a name from the item array the dialog
 * shows, the screen's model receives it, and the adaptation button is relabelled.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import com.lorrabex.cie_calculator.R;

public final class AdaptationClickListener implements DialogInterface.OnClickListener {
    private CalculatorScreen owner;
    private final CharSequence[] items;
    private final Activity activity;

    public AdaptationClickListener(CalculatorScreen screen, CharSequence[] items, Activity activity) {
        owner = screen;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String selected = (String) items[which];
        // Besides the name, the model receives the screen's shared inverter, determinant holder
        // and both adaptation matrices.
        owner.model.setAdaptation(selected, owner.matrixInverter, owner.determinant, owner.getAdaptationMatrix(), owner.getInverseAdaptationMatrix());
        owner.btnAdaptation = (Button) activity.findViewById(R.id.btnAdaptation);
        owner.btnAdaptation.setText(items[which]);
    }
}
