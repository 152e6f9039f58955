/*
 * Wraps a byte array, keeping the array passed rather than a copy.
 */
package unnamed;

public final class ByteSequence {
    public final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }
}
