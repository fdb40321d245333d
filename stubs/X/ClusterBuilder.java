/*
 * Stand-in for the Engage SDK's cluster builder.
 */
package X;

import java.util.ArrayList;
import java.util.List;

public final class ClusterBuilder {
    public final List<EntityPayload> entities = new ArrayList<>();
}
