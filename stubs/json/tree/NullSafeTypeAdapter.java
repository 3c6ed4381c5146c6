// Stand-in for the adapter the JSON library's TypeAdapter.nullSafe() builds (kind 2): JSON null is
// written and read around the wrapped adapter, through Gson's stream classes.
package json.tree;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class NullSafeTypeAdapter extends TypeAdapter<Object> {
    public final TypeAdapter delegate;
    public final int kind;

    public NullSafeTypeAdapter(TypeAdapter delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void write(JsonWriter out, Object value) {
        if (value != null) {
            delegate.write(out, value);
            return;
        }
        try {
            out.nullValue();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Object read(JsonReader in) {
        try {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return delegate.read(in);
    }
}
