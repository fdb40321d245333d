/*
 * What the publisher built for one recommendation, as the debug panel shows it.
 */
package X;

/**
 * Keeps one recommendation's values exactly as given; the constructor checks nothing, so any field
 * may be null.
 */
public final class EngageEntity {
    /**
     * Boxed Long, so a missing count or duration can be null rather than 0.
     */
    public final Long likeCount;
    public final Long durationMillis;
    public final String entityId;
    public final String thumbnailUrl;
    public final String captionText;
    public final String creatorUsername;
    public final String contentType;

    /**
     * Both Long arguments come first and likeCount precedes durationMillis, so swapping them at a
     * call site still compiles.
     */
    public EngageEntity(Long likeCount, Long durationMillis, String entityId, String thumbnailUrl, String captionText,
            String creatorUsername, String contentType) {
        this.likeCount = likeCount;
        this.durationMillis = durationMillis;
        this.entityId = entityId;
        this.thumbnailUrl = thumbnailUrl;
        this.captionText = captionText;
        this.creatorUsername = creatorUsername;
        this.contentType = contentType;
    }
}
