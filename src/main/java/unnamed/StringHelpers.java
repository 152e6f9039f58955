/*
 * Appends a number to a prefix; for example, withPrefix(5, "cam") gives "cam5".
 */
package unnamed;

public final class StringHelpers {
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
