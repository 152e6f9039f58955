/*
 * Writes a lite message's fields through a ComponentHost writer.
 */
package unnamed;

import java.io.IOException;

public interface MessageSchema {
    void writeTo(LiteMessage message, ComponentHost writer) throws IOException;
}
