package X;

public final class SchedulingResult {
    public final boolean success;
    public final String reason;
    public final long timestamp;

    public SchedulingResult(boolean success, String reason, long timestamp) {
        this.success = success;
        this.reason = reason;
        this.timestamp = timestamp;
    }
}
