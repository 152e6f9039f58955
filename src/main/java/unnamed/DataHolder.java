/*
 * Immutable holder of three untyped values, kept exactly as passed.
 */
package unnamed;

public final class DataHolder {
    public final Object primary;
    public final Object secondary;
    public final Object extra;

    public DataHolder(Object primary, Object secondary, Object extra) {
        this.primary = primary;
        this.secondary = secondary;
        this.extra = extra;
    }
}
