/*
 * Builds the JSON encoder setup for log batches. A BatchedRequest is written as an object whose
 * logRequest member is its list. Any other type with no registered encoder makes encoding fail
 * with EncodingException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Sends batched log requests as JSON; ComponentHost.sendRequest does the sending. */
public final class CctBackend {
    public final int readTimeout;
    public final LockedHolder encoderHolder;

    public CctBackend(int readTimeout) {
        this.readTimeout = readTimeout;
        Map<Class, ObjectEncoder> objectEncoders = new HashMap<>();
        objectEncoders.put(BatchedRequest.class,
                (value, context) -> context.add("logRequest", ((BatchedRequest) value).logRequests));
        ObjectEncoder fallbackEncoder = (value, context) -> {
            throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
        };
        // The config is kept in a LockedHolder, with no value encoders and with null members
        // skipped.
        encoderHolder = new LockedHolder(new EncoderConfig(objectEncoders, new HashMap<>(), fallbackEncoder, true));
    }
}
