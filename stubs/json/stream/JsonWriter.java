// Stand-in for the JSON library's stream writer: Gson's JsonWriter (served) does the writing and the
// escaping; lenient is the public flag the tree's toString sets, applied by JsonStreams.write.
package json.stream;

import java.io.Writer;

public class JsonWriter extends com.google.gson.stream.JsonWriter {
    public boolean lenient;

    public JsonWriter(Writer out) {
        super(out);
    }
}
