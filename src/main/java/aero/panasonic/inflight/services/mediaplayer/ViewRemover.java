/*
 * Removes a view from its parent ViewGroup when run, and does nothing if the view has no parent.
 */
package aero.panasonic.inflight.services.mediaplayer;

import android.view.View;
import android.view.ViewGroup;

final class ViewRemover implements Runnable {

	private View view;

	ViewRemover(View view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
	}
}
