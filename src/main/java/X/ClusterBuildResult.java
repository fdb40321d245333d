/*
 * What the Engage publisher built from the recommendations: the non-empty clusters, the entities
 * and the number of entities of each type.
 */
package X;

import java.util.List;
import java.util.Map;

public final class ClusterBuildResult {
    public final List<Cluster> clusters;
    public final List<EngageEntity> entities;
    public final Map<EntityType, Integer> entityCounts;

    public ClusterBuildResult(List<Cluster> clusters, List<EngageEntity> entities, Map<EntityType, Integer> entityCounts) {
        this.clusters = clusters;
        this.entities = entities;
        this.entityCounts = entityCounts;
    }
}
