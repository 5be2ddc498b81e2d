/*
 * Operations a remote adapter option exposes: pulling and pushing transactions and snapshots, plus
 * availability, reliability and priority queries.
 */
package aero.panasonic.inflight.services.user.v2.common;

public interface IRemoteAdapterOptionsCallback {
    String pull(String baseTransactionId, int count);
    RemoteAdapterResult push(String transactions, String headId, String tailId);
    String pullSnapshot();
    RemoteAdapterResult pushSnapshot(String snapshot);
    boolean isAvailable();
    boolean isReliable();
    int getPriority();
}
