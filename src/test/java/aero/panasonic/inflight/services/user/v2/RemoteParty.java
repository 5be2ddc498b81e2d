/*
 * Plays the remote side of the v2 user data sync as a seat adapter. sendRequest answers two kinds
 * of request: pushTransactions, whose transactions are appended to pushed and acknowledged with
 * code 200, and any other method, answered with the entries of transactions that follow
 * base_transaction_id. change queues such an entry for the next pull, and register and unregister
 * add and remove the adapter under the SEAT type. While error is set, every request gets it
 * instead. recorder turns sync listener callbacks into entries of a collection.
 */
package aero.panasonic.inflight.services.user.v2;

import aero.panasonic.inflight.services.sync.IRemoteSyncAdapter;
import aero.panasonic.inflight.services.sync.RemoteSyncAdapterManager;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/** The remote party of a user data sync: it keeps the transactions pushed to it and hands out those it is given. */
public final class RemoteParty implements IRemoteSyncAdapter {
    /**
     * Entries handed out on pull, each with an id, a patch and a timestamp.
     */
    public final JSONArray transactions = new JSONArray();
    /**
     * The transaction objects the engine pushed, without the ids they were keyed by.
     */
    public final JSONArray pushed = new JSONArray();
    /** When set, every request is answered with this error. */
    public JSONObject error;
    private final RemoteSyncAdapterManager.GroupName group;

    public RemoteParty(RemoteSyncAdapterManager.GroupName group) {
        this.group = group;
    }

    @Override
    public int getRefId() {
        return 1;
    }

    @Override
    public RemoteSyncAdapterManager.GroupName getGroupName() {
        return group;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public void setPriority(int priority) {
    }

    @Override
    public String sendRequest(Bundle request) {
        try {
            if (error != null) {
                return new JSONObject().put("error", error).toString();
            }
            // A Bundle gives null for a missing key, and equals on the literal then yields false,
            // so a request without a method name is treated as a pull.
            if ("pushTransactions".equals(request.getString("methodname"))) {
                JSONObject sent = new JSONObject(request.getString("transactions"));
                for (Iterator<String> ids = sent.keys(); ids.hasNext(); ) {
                    pushed.put(sent.get(ids.next()));
                }
                return new JSONObject().put("data", new JSONObject().put("code", 200)).toString();
            }
            // Those after the last one the engine has seen.
            JSONArray after = new JSONArray();
            // Without a base the empty string makes seen true from the start and every transaction
            // is returned; with ids remote-0, remote-1, remote-2 and base remote-1, only remote-2
            // is returned, and a base matching no id returns none.
            String base = request.getString("base_transaction_id", "");
            boolean seen = base.isEmpty();
            for (int i = 0; i < transactions.length(); i++) {
                if (seen) {
                    after.put(transactions.get(i));
                }
                // seen is updated after the put, so the matching transaction itself is left out.
                seen |= transactions.getJSONObject(i).getString("id").equals(base);
            }
            return new JSONObject().put("data", new JSONObject().put("transactions", after)).toString();
        } catch (Exception e) {
            // Any JSON problem fails the test at once rather than going back to the engine as a
            // reply.
            throw new AssertionError(e);
        }
    }

    /** A change made elsewhere, waiting to be pulled. */
    public void change(JSONObject patch) throws Exception {
        // The id comes from the current length, so the first change is remote-0 and the next
        // remote-1; every timestamp is 1000.
        transactions.put(new JSONObject().put("id", "remote-" + transactions.length()).put("patch", patch)
                .put("timestamp", 1000));
    }

    /** A sync listener that puts in events "finished", the conflicts, the error and, with changes, "changed". */
    public static Sync.SyncListener recorder(final Collection<Object> events, final boolean changes) {
        return new Sync.SyncListener() {
            @Override
            public void onSyncFinished(Date h) {
                events.add("finished");
            }

            @Override
            public void onConflict(List<? extends ConflictItem> conflictingItems) {
                events.add(conflictingItems);
            }

            @Override
            public void onSyncFailed(SyncError error) {
                events.add(error);
            }

            @Override
            public void onUserDataChanged() {
                // With changes off, tests see only finished, conflicts and errors, so a
                // data-change call cannot come in between.
                if (changes) {
                    events.add("changed");
                }
            }
        };
    }

    public void register() {
        RemoteSyncAdapterManager.getInstance().registerAdapter(RemoteSyncAdapterManager.Type.SEAT, this);
    }

    public void unregister() {
        RemoteSyncAdapterManager.getInstance().unregisterAdapter(RemoteSyncAdapterManager.Type.SEAT, this);
    }
}
