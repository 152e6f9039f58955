/*
 * Holds a list of keys, kept as passed rather than copied.
 */
package unnamed;

import java.util.List;

public final class Keyset {
    public final List keys;

    public Keyset(List keys) {
        this.keys = keys;
    }
}
