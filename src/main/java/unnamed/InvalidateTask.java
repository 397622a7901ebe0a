package unnamed;

/**
 * Posted to request a redraw of the chart from a Runnable.
 */
final class InvalidateTask implements Runnable
{

	private ChartView view;
	
	InvalidateTask(ChartView view)
	{
		this.view = view;
	}

	/**
	 * Forces the chart view to be redrawn.
	 */
	public void run()
	{
		view.invalidate();
	}
}
