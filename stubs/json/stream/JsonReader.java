// Stand-in for the JSON library's stream reader: Gson's JsonReader (served) does the reading.
package json.stream;

import java.io.Reader;

public class JsonReader extends com.google.gson.stream.JsonReader {
    public JsonReader(Reader in) {
        super(in);
    }
}
