/*
 * Immutable pair of an int kind and a name.
 */
package unnamed;

public final class ComponentEntry {
    public final int kind;
    public final String name;

    public ComponentEntry(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }
}
