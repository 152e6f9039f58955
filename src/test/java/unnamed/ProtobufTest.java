/*
 * Checks the protobuf-style writers ComponentHost exposes over a CodedOutput, and the factory
 * groups it builds from two int arguments. out receives every write, and reset between writes
 * keeps each assertion to its own bytes.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

public class ProtobufTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ComponentHost host = new ComponentHost(new CodedOutput(out));

    @Test
    public void writeMessageWritesTagLengthAndBytes() throws IOException {
        host.writeMessage(1, new ByteSequence(new byte[] {1, 2, 3}));
        // Tag 0x0A is field 1 shifted left three bits plus wire type 2 (1*8+2=10). The length 3
        // and the three bytes follow.
        assertArrayEquals(new byte[] {0x0A, 3, 1, 2, 3}, out.toByteArray());
        out.reset();
        host.writeMessage(16, new ByteSequence(new byte[] {7}));
        // Field 16 gives 16*8+2=130, which needs two varint bytes: 0x82 (low seven bits 2 plus the
        // continuation bit), then 0x01.
        assertArrayEquals(new byte[] {(byte) 0x82, 0x01, 1, 7}, out.toByteArray());
    }

    @Test
    public void writeGroupBracketsWhatTheSchemaWrites() throws IOException {
        MessageSchema schema = (message, writer) -> writer.writeMessage(1, new ByteSequence(new byte[] {9}));
        host.writeGroup(2, new LiteMessage() {}, schema);
        // Group 2 opens with tag 2*8+3=19 (0x13) and closes with 2*8+4=20 (0x14), with the
        // schema's field-1 message in between.
        assertArrayEquals(new byte[] {0x13, 0x0A, 1, 9, 0x14}, out.toByteArray());
    }

    @Test
    public void factoryGroupsKeepTheConstructorsOrder() {
        // In both groups the generated factory comes before the empty one.
        assertArrayEquals(new LiteInfoFactory[] {LiteInfoFactories.GENERATED, ComponentHost.EMPTY_LITE_INFO_FACTORY},
                ((LiteFactoryGroup) new ComponentHost(3).delegate).factories);
        assertArrayEquals(new InfoFactory[] {BuiltinInfoFactory.GENERATED, ComponentHost.EMPTY_INFO_FACTORY},
                ((CompositeInfoFactory) new ComponentHost(0).delegate).factories);
    }
}
