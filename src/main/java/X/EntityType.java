/*
 * The kinds of recommended media. The publisher builds its payload by ordinal: keep this order.
 */
package X;

public enum EntityType {
    REEL,
    CHANNEL,
    LONGFORM
}
