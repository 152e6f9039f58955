/*
 * The reference never changes after construction, so the holder is a stable object to synchronize
 * on.
 */
package unnamed;

/** Holds a value; users lock on the holder. */
public final class LockedHolder {
    public final Object value;

    public LockedHolder(Object value) {
        this.value = value;
    }
}
