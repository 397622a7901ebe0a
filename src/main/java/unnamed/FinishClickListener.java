package unnamed;

import android.view.View;

import com.lorrabex.cie_tools_activity.AlertBox_remove_color;

/**
 * The FinishClickListener is an on-click listener
 * which calls the function finish() on its alertBox.
 */
public final class FinishClickListener implements View.OnClickListener {
    private AlertBox_remove_color alertBox;

    /**
     * Constructor for the FinishClickListener.
     *
     * @param box the AlertBox
     */
    public FinishClickListener(final AlertBox_remove_color box) {
        // The box is kept so that the click can close it later.
        alertBox = box;
    }

    @Override
    public void onClick(final View view) {
        // The view argument is ignored; every click only closes the box.
        alertBox.finish();
    }
}
