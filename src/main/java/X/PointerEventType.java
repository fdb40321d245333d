/*
 * The pointer and click event kinds a view manager's props setter turns on or off on a view.
 */
package X;

/** The pointer and click events a view's JS handlers ask for. */
public enum PointerEventType {
    CLICK, CLICK_CAPTURE, ENTER, ENTER_CAPTURE, LEAVE, LEAVE_CAPTURE, MOVE, MOVE_CAPTURE, OUT, OUT_CAPTURE, OVER, OVER_CAPTURE
}
