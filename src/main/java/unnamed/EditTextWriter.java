/*
 * Formats numbers as plain decimal strings and writes them into EditTexts found by resource name.
 * setValues or setValue must run first, because the bind methods only copy the stored strings into
 * the fields.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

import java.math.BigDecimal;

public final class EditTextWriter {
    public EditText firstEditText;
    private EditText secondEditText;
    private EditText thirdEditText;
    private String textX;
    private String textY;
    private String textZ;

    /**
     * Rounding is HALF_EVEN on each double's exact binary value, so 0.125 at two digits gives
     * 0.12.
     */
    public final void setValues(double x, double y, double z, int digits) {
        // Rounded to the given number of digits.
        textX = (new BigDecimal(x)).setScale(digits, BigDecimal.ROUND_HALF_EVEN).toPlainString();
        textY = (new BigDecimal(y)).setScale(digits, BigDecimal.ROUND_HALF_EVEN).toPlainString();
        textZ = (new BigDecimal(z)).setScale(digits, BigDecimal.ROUND_HALF_EVEN).toPlainString();
    }

    public final void setValue(double value, int digits) {
        // Fills only textX; textY and textZ keep their earlier values, so pair this with
        // bindEditText.
        textX = (new BigDecimal(value)).setScale(4, BigDecimal.ROUND_HALF_EVEN).toPlainString();
    }

    public final void bindEditText(String id, Activity activity) {
        // Ids are looked up in the activity's own package.
        firstEditText = (EditText) activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        firstEditText.setText(textX);
    }

    public final void bindEditTexts(String id, String secondId, String thirdId, Activity activity) {
        firstEditText = (EditText) activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
        firstEditText.setText(textX);
        secondEditText = (EditText) activity.findViewById(activity.getResources().getIdentifier(secondId, "id", activity.getPackageName()));
        secondEditText.setText(textY);
        thirdEditText = (EditText) activity.findViewById(activity.getResources().getIdentifier(thirdId, "id", activity.getPackageName()));
        thirdEditText.setText(textZ);
    }
}
