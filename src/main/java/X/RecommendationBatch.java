/*
 * One fetch of recommendations by the GraphQL client: the recommendation type and the items.
 */
package X;

import java.util.List;

public final class RecommendationBatch {
    public final String recommendationType;
    public final List items;

    public RecommendationBatch(String recommendationType, List items) {
        this.recommendationType = recommendationType;
        this.items = items;
    }
}
