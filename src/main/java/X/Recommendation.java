/*
 * One recommended media item as the GraphQL client parses it and the Engage publisher reads it.
 */
package X;

/**
 * The constructor stores each argument unchanged and checks none, so any field, including
 * entityType, may be null.
 */
public final class Recommendation {
    public final EntityType entityType;
    /**
     * The numeric fields are boxed, so an absent value is null rather than zero; unboxing one
     * without a null check throws NullPointerException.
     */
    public final Integer width;
    public final Integer height;
    public final Integer itemCount;
    public final Long durationMs;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String playbackUrl;
    public final String clusterId;
    public final String accountId;
    public final String fallbackUrl;
    public final String description;
    public final String creatorHandle;

    /**
     * Nine of the fourteen arguments are Strings, so swapping two of them still compiles and puts
     * values in the wrong fields; keep call sites in field order.
     */
    public Recommendation(EntityType entityType, Integer width, Integer height, Integer itemCount, Long durationMs,
            String title, String subtitle, String imageUrl, String playbackUrl, String clusterId, String accountId,
            String fallbackUrl, String description, String creatorHandle) {
        this.entityType = entityType;
        this.width = width;
        this.height = height;
        this.itemCount = itemCount;
        this.durationMs = durationMs;
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.playbackUrl = playbackUrl;
        this.clusterId = clusterId;
        this.accountId = accountId;
        this.fallbackUrl = fallbackUrl;
        this.description = description;
        this.creatorHandle = creatorHandle;
    }
}
