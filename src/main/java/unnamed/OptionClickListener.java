package unnamed;

import android.view.View;

import com.lorrabex.cie_tools_activity.AlertBox_remove_color;

/**
 * The OptionClickListener is an on-click listener
 * which calls on its alertBox the function saveColor(),
 * with a specific string as parameter.
 * It then calls finish().
 */
public final class OptionClickListener implements View.OnClickListener {
    private AlertBox_remove_color alertBox;
    private final String option;

    /**
     * @param box        AlertBox
     * @param saveOption string
     */
    public OptionClickListener(final AlertBox_remove_color box,
                               final String saveOption) {
        // The option string is fixed when the listener is built and passed unchanged on every
        // click.
        alertBox = box;
        this.option = saveOption;
    }

    @Override
    public void onClick(final View view) {
        // The color is saved before finish is called, so the box is still open when saveColor
        // runs.
        alertBox.saveColor(option);
        alertBox.finish();
    }
}
