/*
 * Mutable slot for the current queued event sink, null until it is set.
 */
package unnamed;

public final class EventSinkHolder {
    public QueuedEventOutput sink;
}
