/*
 * Handles a pick in the reference-white list dialog: the name at the clicked index goes to both
 * the screen and its model, and the reference-white button is relabelled.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import com.lorrabex.cie_calculator.R;

public final class WhitePointClickListener implements DialogInterface.OnClickListener {
    private CalculatorScreen owner;
    private final CharSequence[] items;
    private final Activity activity;

    public WhitePointClickListener(CalculatorScreen screen, CharSequence[] items, Activity activity) {
        owner = screen;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String selected = (String) items[which];
        owner.setWhitePoint(selected);
        owner.model.setWhitePoint(selected);
        // The button is looked up again on each click and stored back on the screen.
        owner.btnRefWhite = (Button) activity.findViewById(R.id.btnRefWhite);
        owner.btnRefWhite.setText(items[which]);
    }
}
