/*
 * Streams a value tree as JSON through android.util.JsonWriter. add picks a path by the value's
 * runtime type: JSON primitives are written directly, maps as objects and collections as arrays.
 * Other values go to the registered object encoders, then the value encoders, and finally the
 * fallback. Encoders call back into add, so nested values recurse through the same rules. close
 * must be called to flush the output.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/** Writes values as JSON, objects through their encoders. */
public final class JsonEncoderContext {
    public final Writer writer;
    private final JsonWriter json;
    private final Map<Class, ObjectEncoder> objectEncoders;
    private final Map<Class, ObjectEncoder> valueEncoders;
    private final ObjectEncoder fallbackEncoder;
    private final boolean ignoreNullValues;

    public JsonEncoderContext(Writer writer, Map<Class, ObjectEncoder> objectEncoders,
            Map<Class, ObjectEncoder> valueEncoders, ObjectEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.json = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public void add(Object value) throws EncodingException, IOException {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            json.endObject();
        } else if (value instanceof Collection) {
            json.beginArray();
            for (Object element : (Collection) value) {
                add(element);
            }
            json.endArray();
        } else if (objectEncoders.containsKey(value.getClass())) {
            json.beginObject();
            objectEncoders.get(value.getClass()).encode(value, this);
            json.endObject();
        } else if (valueEncoders.containsKey(value.getClass())) {
            valueEncoders.get(value.getClass()).encode(value, this);
        } else {
            fallbackEncoder.encode(value, this);
        }
    }

    public void add(String name, Object value) throws EncodingException, IOException {
        // Only named members are skipped when null; a null list element, or a null passed to
        // add(value), is still written as null.
        if (value == null && ignoreNullValues) {
            return;
        }
        json.name(name);
        add(value);
    }

    /** Flushes what was written; the writer stays open. */
    public void close() throws IOException {
        json.flush();
    }
}
