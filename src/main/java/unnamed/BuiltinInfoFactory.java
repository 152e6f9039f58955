/*
 * An info factory tagged by an int kind, with GENERATED as the shared instance of kind 0.
 */
package unnamed;

public final class BuiltinInfoFactory implements InfoFactory {
    public static final BuiltinInfoFactory GENERATED = new BuiltinInfoFactory(0);
    public final int kind;

    public BuiltinInfoFactory(int kind) {
        this.kind = kind;
    }
}
