/*
 * Wraps a single shared Gson instance for converting JSON to objects and objects to JSON.
 */
package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson for the app's JSON: entity fields are read and written under their @SerializedName keys.
 */
public class JsonParser {

    /**
     * One instance is reused for every call, because a Gson instance can safely be shared across
     * threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * The Type overload is for generic targets, such as a list type, that a Class object cannot
     * describe.
     */
    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonClass(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /**
     * Does the same as fromJsonClass.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }
}
