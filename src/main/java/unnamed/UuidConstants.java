/*
 * Holds one shared UUID constant, created once when the class loads.
 */
package unnamed;

import java.util.UUID;

public final class UuidConstants {
    public static final UUID DEFAULT_UUID = new UUID(0, 0);
}
