/*
 * Hands a bundled error code to the request's listener as an ExConnect error, doing nothing when
 * no listener is set.
 */
package aero.panasonic.inflight.services.exconnect.v1;

import android.os.Bundle;

final class BundleErrorRunnable implements Runnable
{
	private RequestBase base;
	private Bundle bundle;

	BundleErrorRunnable(RequestBase base, Bundle bundle)
	{
		this.base = base;
		this.bundle = bundle;
	}

	@Override
	public final void run()
	{
		if(base.listener != null)
		{
			// Codes that match no case in toExConnectError's switch come out as
			// EXCONNECT_ERROR_UNKNOWN.
			base.listener.onExConnectError(RequestBase.toExConnectError(bundle.getInt("KEY_ERROR_CODE")));
		}
	}
}
