/*
 * Stand-in for the Engage SDK's recommendation cluster: its entities, under its id (the title the
 * cluster is shown with).
 */
package X;

public final class Cluster {
    public final ClusterPayload payload;
    public final String clusterId;

    public Cluster(ClusterBuilder builder, String clusterId) {
        this.payload = new ClusterPayload(builder.entities);
        this.clusterId = clusterId;
    }
}
