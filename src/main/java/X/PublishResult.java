/*
 * How a publish ended: the publisher's outcome, and the record of the last publish the debug panel
 * shows. A run that published or built its dry-run candidates succeeded; any other status is the
 * failure reason, in lower case (for example "service_unavailable").
 */
package X;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PublishResult {
    public final PublishStatus status;
    public final boolean success;
    public final String failureReason;
    public final String recommendationType;
    public final List<String> entityIds = new ArrayList<>();
    public final List<EngageEntity> publishedMedia;
    public final boolean dryRun;
    public final long timestamp;

    public PublishResult(PublishStatus status, String recommendationType, List<EngageEntity> publishedMedia) {
        this(status, status == PublishStatus.PUBLISHED || status == PublishStatus.DRY_RUN_CANDIDATES_BUILT,
                status == PublishStatus.PUBLISHED || status == PublishStatus.DRY_RUN_CANDIDATES_BUILT ? null
                        : status.name().toLowerCase(Locale.ROOT),
                recommendationType, publishedMedia, status == PublishStatus.DRY_RUN_CANDIDATES_BUILT,
                System.currentTimeMillis());
    }

    public PublishResult(PublishStatus status, boolean success, String failureReason, String recommendationType,
            List<EngageEntity> publishedMedia, boolean dryRun, long timestamp) {
        this.status = status;
        this.success = success;
        this.failureReason = failureReason;
        this.recommendationType = recommendationType;
        this.publishedMedia = publishedMedia;
        this.dryRun = dryRun;
        this.timestamp = timestamp;
        for (EngageEntity entity : publishedMedia) {
            this.entityIds.add(entity.entityId);
        }
    }
}
