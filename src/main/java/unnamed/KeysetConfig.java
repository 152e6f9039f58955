/*
 * Untyped bundle of a context, a keyset name, a preferences file name and a keyset holder, kept as
 * passed; nothing checks their types or nulls.
 */
package unnamed;

public final class KeysetConfig {
    public final Object context;
    public final Object keysetName;
    public final Object prefFileName;
    public final Object keysetHolder;

    public KeysetConfig(Object context, Object keysetName, Object prefFileName, Object keysetHolder) {
        this.context = context;
        this.keysetName = keysetName;
        this.prefFileName = prefFileName;
        this.keysetHolder = keysetHolder;
    }
}
