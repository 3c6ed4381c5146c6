// Stand-in for the JSON library's Streams helper: writes a tree element (a primitive or null) as JSON text.
package json.util;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import json.tree.JsonElement;
import json.tree.JsonPrimitive;

public final class JsonStreams {
    public static void write(JsonElement element, JsonWriter writer) throws IOException {
        if (!(element instanceof JsonPrimitive)) {
            writer.nullValue();
            return;
        }
        Object value = ((JsonPrimitive) element).value;
        if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else {
            writer.value((String) value);
        }
    }
}
