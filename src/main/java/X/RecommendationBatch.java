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
