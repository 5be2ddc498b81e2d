/*
 * Each time its Timer fires, asks the owning SystemEventThread to drop a stale connection.
 */
package aero.panasonic.inflight.services.ifeservice;

import java.util.TimerTask;

final class TriggerEventsTimerTask extends TimerTask {


	private SystemEventThread owner;

	TriggerEventsTimerTask(SystemEventThread owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {

		owner.dropStaleConnection();
	}
}
