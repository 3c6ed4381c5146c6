package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import json.JsonMapper;

/**
 * JSON parsing and the date and time texts stored with records.
 */
public final class JsonUtils {
    public static final JsonMapper mapper = new JsonMapper();

    // Gson gives null for a null or empty text.
    public static Object fromJson(Class type, String json) {
        return mapper.gson.fromJson(json, type);
    }

    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static String currentTime() {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
    }
}
