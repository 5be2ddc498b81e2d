package aero.panasonic.inflight.services.user.v2.common;

/**
 * Remote adapter operations the native sync engine calls back into for pull, push and snapshots.
 */
public interface IRemoteAdapterOptionsCallback {
    String pull(String paramBaseTransactionId, int paramCount);
    RemoteAdapterResult push(String paramTransactions, String paramHeadID, String paramTailID);
    String pullSnapshot();
    RemoteAdapterResult pushSnapshot(String paramSnapshot);
    boolean isAvailable();
    boolean isReliable();
    int getPriority();
}
