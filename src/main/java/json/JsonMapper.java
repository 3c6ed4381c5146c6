package json;

import com.google.gson.Gson;

/**
 * Holds the Gson instance the app reads and writes its JSON with.
 */
public final class JsonMapper {
    public final Gson gson = new Gson();
}
