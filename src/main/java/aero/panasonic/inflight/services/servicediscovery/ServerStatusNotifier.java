/*
 * Runnable posted to a handler that passes one availability result to the task's callback, doing
 * nothing when that callback is null.
 */
package aero.panasonic.inflight.services.servicediscovery;

/**
 * Notifies the callback about the server status.
 */
final class ServerStatusNotifier implements Runnable {
	private ServerStatusTask task;
	private boolean available;

	ServerStatusNotifier(ServerStatusTask task, boolean available) {
		this.task = task;
		this.available = available;
	}

	@Override
	public void run() {
		if (task.callback != null) {
			task.callback.isServerAvailable(available);
		}
	}
}
