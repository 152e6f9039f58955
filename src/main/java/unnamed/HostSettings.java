/*
 * Field types run int, boolean, boolean, int, int, so swapping two int arguments still compiles.
 * No value is range-checked.
 */
package unnamed;

/** Keeps the five values it is given, in their order. */
public final class HostSettings {
    public final int first;
    public final boolean second;
    public final boolean third;
    public final int fourth;
    public final int fifth;

    public HostSettings(int first, boolean second, boolean third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
