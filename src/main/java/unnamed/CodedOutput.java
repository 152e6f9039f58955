/*
 * Writes protobuf tags, varints and length-delimited byte fields straight to the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/** Writes protobuf wire format to a stream. */
public final class CodedOutput {
    public final OutputStream out;
    /** The writer role that a schema writes through. */
    public final ComponentHost writer = new ComponentHost(this);

    public CodedOutput(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int field, int wireType) throws IOException {
        // The tag is the field number shifted left three bits, with the wire type in the low bits;
        // field 1 with type 2 gives 10.
        writeVarint(field << 3 | wireType);
    }

    /** Wire type 2: tag, length, then the bytes. */
    public void writeBytes(int field, ByteSequence value) throws IOException {
        writeTag(field, 2);
        writeVarint(value.bytes.length);
        out.write(value.bytes);
    }

    private void writeVarint(int value) throws IOException {
        // Writes seven bits per byte, lowest group first, with the high bit set while more bytes
        // follow; 300 becomes 0xAC 0x02. The unsigned shift makes a negative value end after five
        // bytes.
        while ((value & ~0x7F) != 0) {
            out.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
