/*
 * Parses the text of an EditText, looked up by resource name, as a double; non-numeric text throws
 * NumberFormatException.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

public final class EditTextReader {
    public static double readEditTextValue(String id, Activity activity) {
        return Double.parseDouble(((EditText) activity.findViewById(activity.getResources().getIdentifier(id, "id", "com.lorrabex.cie_calculator"))).getText().toString());
    }
}
