/*
 * Forwards every emit to the wrapped collector unchanged; kind is stored, but emit never reads it.
 */
package unnamed;

public final class CollectorAdapter implements Collector {
    public final Collector collector;
    public final int kind;

    public CollectorAdapter(Collector collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, ContinuationHandle completion) {
        return collector.emit(value, completion);
    }
}
