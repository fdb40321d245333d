/*
 * A value read from the app-wide registry through SandboxReader; AuthSession is one.
 */
package X;

public interface SandboxValue {
}
