/*
 * Single shared instance with no state, to be compared by identity with INSTANCE.
 */
package unnamed;

public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
