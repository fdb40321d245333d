/*
 * Stand-in for the Engage SDK's title and images of an entity.
 */
package X;

import com.google.common.collect.ImmutableList;

public final class ContentInfo {
    public String title;
    public final ImmutableList.Builder<Thumbnail> thumbnails = ImmutableList.builder();
}
