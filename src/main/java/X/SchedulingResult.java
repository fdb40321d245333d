/*
 * Whether the Engage publish worker was scheduled, the error message when not, and when; the debug
 * store keeps the last one for the TV discovery module.
 */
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
