/*
 * Looks up device quirks by type: get returns the first held quirk that is an instance of the
 * class, so an instance of a subclass also matches.
 */
package unnamed;

import java.util.List;

public final class QuirkList {
    private final List quirks;

    public QuirkList(List quirks) {
        this.quirks = quirks;
    }

    /** The quirk of that class, or null. */
    public Object get(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
