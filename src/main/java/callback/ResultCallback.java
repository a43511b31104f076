/*
 * Turns one reply block into one branch: onReply reads code, msg and data, then calls
 * onAuthFailure, onFailure, onEmpty or onSuccess. The defaults chain downward: auth failure goes
 * to onFailure and then to onError, and empty goes to onSuccess with null. A subclass that
 * overrides only onSuccess and onError therefore hears every outcome. getType picks the parse
 * target by walking the runtime class's generic superclasses.
 */
package callback;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

import json.JsonParser;

/**
 * The reply to one command block: {"cmd":n,"code":0|1|2,"msg":"...","data":...}. Code 0 is
 * success (absent or null data is "empty"), 1 failure, 2 auth failure. Data is parsed into the
 * type argument of the subclass (String and Object get the raw JSON text of data).
 */
public abstract class ResultCallback<T> {
    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = 1;
    public static final int CODE_AUTH = 2;

    public abstract void onSuccess(T data, String msg);

    /**
     * An override here also catches auth failures, which arrive through onAuthFailure.
     */
    public void onFailure(String msg) {
        onError(msg);
    }

    public void onError(String msg) {
    }

    /**
     * An empty reply becomes a success with null data, so onSuccess must accept null unless this
     * is overridden.
     */
    public void onEmpty(String msg) {
        onSuccess(null, msg);
    }

    public void onAuthFailure(String msg) {
        onFailure(msg);
    }

    /** The type that data is parsed into: the first type argument found up the class chain. */
    protected Type getType() {
        // For class X extends ObjectCallback<AppInfo>, X's generic superclass is parameterized, so
        // AppInfo is returned. An anonymous subclass of SimpleCallback has a plain superclass, so
        // the loop moves one level up and stops at ResultCallback<String>.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }

    /** Hands one reply block to the matching method; called on the main thread. */
    public void onReply(JSONObject reply) {
        String msg = reply.optString("msg");
        // A missing code counts as failure, not success.
        int code = reply.optInt("code", CODE_FAIL);
        if (code == CODE_AUTH) {
            onAuthFailure(msg);
            return;
        }
        if (code != CODE_OK) {
            onFailure(msg);
            return;
        }
        Object data = reply.opt("data");
        // opt gives null for a missing key and JSONObject.NULL for an explicit null; both count as
        // empty.
        if (data == null || data == JSONObject.NULL) {
            onEmpty(msg);
            return;
        }
        // Object or array data becomes its JSON text, and a plain number or string becomes its
        // string form.
        String text = data.toString();
        Type type = getType();
        T value;
        // Parse errors become onFailure with a fixed message. onSuccess sits outside the try, so
        // an exception thrown by a handler is not turned into a failure.
        try {
            value = type == String.class || type == Object.class ? (T) text : JsonParser.fromJsonType(text, type);
        } catch (RuntimeException e) {
            onFailure("数据解析异常");
            return;
        }
        onSuccess(value, msg);
    }

    /**
     * Builds the Type ArrayList<item>; for example, listOf(AppInfo.class) gives
     * ArrayList<AppInfo>.
     */
    static Type listOf(Type item) {
        return TypeToken.getParameterized(java.util.ArrayList.class, item).getType();
    }
}
