/*
 * Single action that asks for a refresh, taking no arguments and returning no result.
 */
package unnamed;

public interface RefreshTrigger {
    void trigger();
}
