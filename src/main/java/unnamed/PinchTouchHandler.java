/*
 * Turns touches on a chart view into drags, pinch scaling and tap zones. A touch down records the
 * first pointer. Each later move either scales from the change in distance between two pointers or
 * drags from the recorded point, and then records the new position. The second pointer's last
 * position is kept separately and is cleared by drags and lifts. Lifting one of several pointers
 * blocks further moves until a new touch down.
 */
package unnamed;

import android.graphics.RectF;
import android.view.MotionEvent;

public final class PinchTouchHandler implements TouchHandler
{
	private ChartView view;
	private ViewSettings settings;
	private DragHandler dragHandler;

	private ScaleHandler scaleHandler;
	
	private float bufferX;
	private float bufferY;
	private float bufferXZ;
	private float bufferYZ;
	private RectF tapArea = new RectF();

	
	/**
	 * baseTarget must be a FreeformTarget or a FixedTarget; the drag and scale helpers exist only
	 * when their setting is on.
	 */
	public PinchTouchHandler(ChartView view, TouchTarget baseTarget)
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
		
		if (settings.isZoomEnabled())
		{
			scaleHandler = new ScaleHandler(baseTarget, true, 1);
		}

	}
	
	/**
	 * Clamps factor to [0.9, 1.1] but applies it only when it lies strictly inside that range, so
	 * one move scales by less than ten percent. For example, 1.05 is applied, while 1.3 clamps to
	 * 1.1 and is dropped.
	 */
	private void applyScale(float factor, int mode)
	{
		float max = 1.1f;
		float min = 0.9f;
		float newFactor = Math.min(Math.max(factor, min), max);
		if (scaleHandler != null && newFactor > 0.9 && newFactor < 1.1)
		{
			scaleHandler.scaleFactor = newFactor;
			scaleHandler.applyScale(mode);
		}
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		int action = event.getActionMasked();

		if (settings != null && action == MotionEvent.ACTION_MOVE)
		{
			// Negative buffers mark a move that follows a lifted pointer; it is ignored.
			if (bufferX >= 0 || bufferY >= 0)
			{
				float x = event.getX(0);
				float y = event.getY(0);
				// Two pointers with zoom enabled: scale instead of drag.
				if (event.getPointerCount() > 1 && (bufferXZ >= 0 || bufferYZ >= 0) && settings.isZoomEnabled())
				{
					// Calculate the distance between the two touch locations
					float xZoom = event.getX(1);
					float yZoom = event.getY(1);
					float xDist = Math.abs(x - xZoom);
					float xZDist = Math.abs(bufferX - bufferXZ);
					float yDist = Math.abs(y - yZoom);
					float yZDist = Math.abs(bufferY - bufferYZ);
					
					// Each ratio is one pointer's vertical movement over its horizontal movement
					// since the last event. No horizontal movement gives infinity, which counts as
					// vertical; no movement at all gives NaN, which fails both tests.
					float startSlope = Math.abs(y - bufferY) / Math.abs(x - bufferX);
					float endSlope = Math.abs(yZoom - bufferYZ) / Math.abs(xZoom - bufferXZ);
					
					// Detect if both fingers are moving more or less horizontally or vertically.
					if (startSlope <= 0.25 && endSlope <= 0.25)
					{
						// The factor is the new pointer separation over the old one, so fingers
						// 210 apart after 200 give 1.05.
						applyScale(xDist / xZDist, 1);
					}
					else if (startSlope >= 3.73 && endSlope >= 3.73)
					{
						applyScale(yDist / yZDist, 2);
					}
					else
					{
						// When the directions are mixed, the axis along which the first pointer
						// moved more is used.
						if (Math.abs(x - bufferX) >= Math.abs(y - bufferY))
						{
							applyScale(xDist / xZDist, 0);
						}
						else
						{
							applyScale(yDist / yZDist, 0);
						}
					}
					
					bufferXZ = xZoom;
					bufferYZ = yZoom;
				}
				else
				{
					if (settings.isDragEnabled())
					{
						dragHandler.drag(bufferX, bufferY, x, y);
						bufferXZ = 0;
						bufferYZ = 0;
					}
				}
				
				bufferX = x;
				bufferY = y;
				view.onTouchMoved();
				return true;
			}
		}
		else if (action == MotionEvent.ACTION_DOWN)
		{
			bufferX = event.getX(0);
			bufferY = event.getY(0);

			if (settings != null && settings.isZoomEnabled())
			{
				// Divide the tap region into three columns: left, middle and right.
				if (tapArea.contains(bufferX, bufferY))
				{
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
		else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
		{
			// Reset buffers
			bufferX = 0;
			bufferY = 0;
			bufferXZ = 0;
			bufferYZ = 0;
			
			// After a pointer goes up, ignore moves until the next touch down.
			if (action == MotionEvent.ACTION_POINTER_UP)
			{
				bufferX = -1;
				bufferY = -1;
			}
		}

		return !settings.isTouchPassThrough();
	}
}
