package util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import json.JsonMapper;

import lib.cmn.gemini.billing.model.remoteConfig.SubDataResp;

/**
 * JSON parsing, the stored plan configuration, and the date and time texts stored with records.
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

    // The plan details of this app in the stored configuration; empty when none is stored.
    public static ArrayList getPlanDetails(Context context, SubDataResp data) {
        if (data == null || data.app_ai_caption == null || data.app_ai_caption.plan_details == null) return new ArrayList();
        return data.app_ai_caption.plan_details;
    }
}
