/*
 * Sole instance meaning "no value", returned when a collect finishes without suspending.
 */
package unnamed;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
