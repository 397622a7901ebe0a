/*
 * Turns touches on a chart view into drags and tap zones. A touch down records the point and, when
 * zoom is enabled, maps a tap inside the view's tap area to a left, middle or right action. Each
 * move drags the target from the recorded point to the new one and then records the new point, so
 * drags are incremental. A touch up resets the record.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

public final class PanTouchHandler implements TouchHandler
{
	private ChartView view;
	private ViewSettings settings;
	private DragHandler dragHandler;

	
	private float bufferX;
	private float bufferY;
	private RectF tapArea = new RectF();

	
	/**
	 * baseTarget must be a FreeformTarget or a FixedTarget; any other type fails the cast.
	 */
	public PanTouchHandler(ChartView view, TouchTarget baseTarget)
	{
		this.view = view;
		tapArea = this.view.getTapArea();
		
		if (baseTarget instanceof FreeformTarget)
		{
			settings = ((FreeformTarget)baseTarget).getSettings();
		}
		else
		{
			settings = ((FixedTarget)baseTarget).getSettings();
		}
		
		if (settings.isDragEnabled())
		{
			dragHandler = new DragHandler(baseTarget);
		}
	}
	
	
	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();

		if (settings != null && action == MotionEvent.ACTION_MOVE)
		{
			if (bufferX >= 0 || bufferY >= 0)
			{
				float x = event.getX();
				float y = event.getY();
				if (settings.isDragEnabled())
				{
					dragHandler.drag(bufferX, bufferY, x, y);

				}
				
				bufferX = x;
				bufferY = y;
				view.onTouchMoved();
				return true;
			}
		}
		else if (action == MotionEvent.ACTION_DOWN)
		{
			bufferX = event.getX();
			bufferY = event.getY();

			if (settings != null && settings.isZoomEnabled())
			{
				// Divide the tap region into three columns: left, middle and right.
				if (tapArea.contains(bufferX, bufferY))
				{
					// With left 0 and width 300, x below 100 is a left tap, x below 200 a middle
					// tap, and anything else a right tap.
					if (bufferX < tapArea.left + tapArea.width() / 3)
					{
						view.onLeftTap();
					}
					else if (bufferX < tapArea.left + ((2 * tapArea.width()) / 3))
					{
						view.onMiddleTap();
					}
					else
					{
						view.onRightTap();
					}
					
					return true;
				}
			}
		}
		else if (action == MotionEvent.ACTION_UP)
		{
			// Reset buffers
			bufferX = 0;
			bufferY = 0;

		}

		// Events not consumed above are consumed unless the settings allow touches to pass
		// through.
		return !settings.isTouchPassThrough();
	}
}
