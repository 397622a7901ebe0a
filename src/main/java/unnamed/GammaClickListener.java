/*
 * Handles a pick in the gamma list dialog: the name at the clicked index is passed to both the
 * screen and its model, and the gamma button is relabelled.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import com.lorrabex.cie_calculator.R;

public final class GammaClickListener implements DialogInterface.OnClickListener {
    private CalculatorScreen owner;
    private final CharSequence[] items;
    private final Activity activity;

    public GammaClickListener(CalculatorScreen screen, CharSequence[] items, Activity activity) {
        owner = screen;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast requires the dialog items to be Strings.
        String selected = (String) items[which];
        owner.setGamma(selected);
        owner.model.setGamma(selected);
        owner.btnGamma = (Button) activity.findViewById(R.id.btnGamma);
        owner.btnGamma.setText(items[which]);
    }
}
