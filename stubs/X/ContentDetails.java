/*
 * Stand-in for the Engage SDK's details of a media entity.
 */
package X;

public final class ContentDetails {
    public final ContentInfo info = new ContentInfo();
    public String subtitle;
}
