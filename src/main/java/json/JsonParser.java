package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jsonannotations.JsonKey;

/**
 * Gson with the entities' {@link JsonKey} names: a field is written and read under its key, and
 * read from an alternate key when the main key is absent.
 */
public class JsonParser {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(f -> {
                JsonKey key = f.getAnnotation(JsonKey.class);
                return key != null ? key.value() : f.getName();
            })
            .registerTypeAdapterFactory(new AlternateKeys())
            .create();

    public static <T> T fromJsonType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonClass(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** Renames alternate keys to the main key before the reflective adapter reads an object. */
    private static class AlternateKeys implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final List<JsonKey> keys = new ArrayList<>();
            for (Class<?> c = type.getRawType(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    JsonKey key = f.getAnnotation(JsonKey.class);
                    if (key != null && key.alternate().length > 0) {
                        keys.add(key);
                    }
                }
            }
            if (keys.isEmpty()) {
                return null;
            }
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonElement tree = elements.read(in);
                    if (tree.isJsonObject()) {
                        JsonObject obj = tree.getAsJsonObject();
                        for (JsonKey key : keys) {
                            for (String alt : key.alternate()) {
                                if (!obj.has(key.value()) && obj.has(alt)) {
                                    obj.add(key.value(), obj.remove(alt));
                                }
                            }
                        }
                    }
                    return delegate.fromJsonTree(tree);
                }
            };
        }
    }
}
