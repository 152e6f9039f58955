/*
 * Single marker that a collector returns to say it has suspended.
 */
package unnamed;

public enum SuspendMarker {
    COROUTINE_SUSPENDED
}
