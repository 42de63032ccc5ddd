/*
 * Runnable that, when run, passes an update notification to the callout view's listener, doing
 * nothing if no listener is set.
 */
package app.shape;

import androidx.appcompat.widget.wps.system.beans.CalloutView.CalloutView;

public class CalloutTask implements Runnable
{
	public final CalloutView calloutView;

	@Override
	public void run()
	{
		CalloutListener calloutViewListener = calloutView.h;
		if (calloutViewListener != null)
		{
			calloutViewListener.onCalloutUpdate();
		}
	}

	public CalloutTask(CalloutView calloutView)
	{
		this.calloutView = calloutView;
	}
}
