/*
 * Stand-in for the Engage SDK's content of a cluster: its entities, and no extras.
 */
package X;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ClusterPayload {
    public final ImmutableList<EntityPayload> items;
    public final ImmutableList<Object> extras = ImmutableList.of();

    ClusterPayload(List<EntityPayload> items) {
        this.items = ImmutableList.copyOf(items);
    }
}
