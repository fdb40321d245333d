/*
 * The failure of an Engage publish, with the recommendation type it was for (null when unknown).
 */
package X;

public final class PublishException extends RuntimeException {
    public final String recommendationType;

    public PublishException(String message, String recommendationType, Throwable cause) {
        super(message, cause);
        this.recommendationType = recommendationType;
    }
}
