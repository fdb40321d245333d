/*
 * Whether the image debug overlay is on; the developer settings set and read it.
 */
package common;

/** Whether the image debug overlay is on; the developer settings set it. */
public final class ImageOverlaySettings {
    public static volatile boolean enabled;

    private ImageOverlaySettings() {
    }
}
