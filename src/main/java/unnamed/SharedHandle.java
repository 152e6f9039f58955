/*
 * Wraps a single value and gives two uses for it. fromKeyset wraps a Keyset but refuses one with
 * no keys. collect treats the value as a List and hands each element to a Collector, using the
 * suspend convention: COROUTINE_SUSPENDED means stop at once, and UnitValue.INSTANCE means every
 * element was delivered.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.List;

public final class SharedHandle {
    public final Object value;

    public SharedHandle(Object value) {
        this.value = value;
    }

    public static SharedHandle fromKeyset(Keyset keyset) throws GeneralSecurityException {
        // Because of this check, a handle built through fromKeyset never holds a keyset without
        // keys.
        if (keyset.keys.isEmpty()) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new SharedHandle(keyset);
    }

    /** Hands each value of the list on in order, and stops as soon as the collector suspends. */
    public Object collect(Collector collector, ContinuationHandle completion) {
        // The cast requires the wrapped value to be a List.
        for (Object element : (List) value) {
            if (collector.emit(element, completion) == SuspendMarker.COROUTINE_SUSPENDED) {
                return SuspendMarker.COROUTINE_SUSPENDED;
            }
        }
        return UnitValue.INSTANCE;
    }
}
