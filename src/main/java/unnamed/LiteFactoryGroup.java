/*
 * Pairs an int kind with an array of lite info factories, held as passed.
 */
package unnamed;

public final class LiteFactoryGroup {
    public final int kind;
    public final LiteInfoFactory[] factories;

    public LiteFactoryGroup(int kind, LiteInfoFactory[] factories) {
        this.kind = kind;
        this.factories = factories;
    }
}
