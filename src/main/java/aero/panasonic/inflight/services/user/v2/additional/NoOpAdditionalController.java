/*
 * Implements IAdditionalController with methods that do nothing: writes, sync calls and conflict
 * resolution are dropped, and every getter returns null. Additional starts with this controller,
 * so its getters return null and its other calls have no effect.
 */
package aero.panasonic.inflight.services.user.v2.additional;

import aero.panasonic.inflight.services.user.v2.ConflictResolution;
import aero.panasonic.inflight.services.user.v2.ConflictStrategy;
import aero.panasonic.inflight.services.user.v2.Sync;

import java.util.Map;

/**
 * Controller that does nothing.
 */
final class NoOpAdditionalController implements IAdditionalController
{

	@Override
	public final void addAdditonal(String name, String additional) {}

	@Override
	public final void removeAdditonal(String name) {}

	@Override
	public final String getAdditional(String name) {
		// Returns null for any key, since nothing is ever stored.
		return null;
	}

	@Override
	public final Map<String, String> getAdditional() {
		// Null rather than an empty map, so callers must check before iterating.
		return null;
	}

	@Override
	public final void setSyncListener(Sync.SyncListener listener) {}

	@Override
	public final void setConflictStrategy(ConflictStrategy conflictStrategy) {}

	@Override
	public final void synchronize() {}

	@Override
	public final void resolveConflict(ConflictResolution conflictResolution) {}

	@Override
	public final Map<String, String> getRemoteAdditional(String mConflictJsonItem) {
		// AdditionalConflictItem falls back to this when no remote map was set, so it then gets
		// null.
		return null;
	}

}
