/*
 * Wraps a key list, and build takes a snapshot of it, so later changes to the list do not reach
 * keysets already built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class KeysetBuilder {
    public final List keys;

    public KeysetBuilder(List keys) {
        this.keys = keys;
    }

    /** A new keyset of the keys held now. */
    public Keyset build() {
        return new Keyset(new ArrayList<>(keys));
    }
}
