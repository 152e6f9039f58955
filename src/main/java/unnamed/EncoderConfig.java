/*
 * Bundles the inputs a JsonEncoderContext takes: encoders for object types, encoders for plain
 * values, the fallback for anything else, and whether null members are skipped. The maps are kept
 * as passed, not copied.
 */
package unnamed;

import java.util.Map;

public final class EncoderConfig {
    public final Map<Class, ObjectEncoder> objectEncoders;
    public final Map<Class, ObjectEncoder> valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    public final boolean ignoreNullValues;

    public EncoderConfig(Map<Class, ObjectEncoder> objectEncoders, Map<Class, ObjectEncoder> valueEncoders,
            ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
