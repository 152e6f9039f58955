/*
 * Event that keeps its timestamps array as given, with no copy.
 */
package unnamed;

public final class TimedEvent {
    public final long[] timestamps;

    public TimedEvent(long[] timestamps) {
        this.timestamps = timestamps;
    }
}
