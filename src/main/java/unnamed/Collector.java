/*
 * Receives emitted values one at a time and may suspend the caller.
 */
package unnamed;

public interface Collector {
    /** Returns SuspendMarker.COROUTINE_SUSPENDED to suspend. */
    Object emit(Object value, ContinuationHandle completion);
}
