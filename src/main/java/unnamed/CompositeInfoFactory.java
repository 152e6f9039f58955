/*
 * Holds a mutable array of info factories, null until it is assigned.
 */
package unnamed;

public final class CompositeInfoFactory {
    public InfoFactory[] factories;
}
