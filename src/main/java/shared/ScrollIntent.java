/*
 * Why a list scrolls, as JS tells the scroll metadata module: automatic scrolling is the only
 * reason.
 */
package shared;

public enum ScrollIntent {
    AUTO_SCROLL
}
