/*
 * Closes the ComfirmBox_Activity it was built with whenever the bound view is tapped, with no
 * other effect.
 */
package unnamed;

import android.view.View;

import com.lorrabex.cie_tools_activity.ComfirmBox_Activity;

final public class ComfirmCancelClickListener implements View.OnClickListener {
  private ComfirmBox_Activity activity;
  
  public ComfirmCancelClickListener(ComfirmBox_Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    activity.finish();
  }
}
