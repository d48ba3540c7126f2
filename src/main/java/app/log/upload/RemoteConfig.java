/*
 * Wraps a Gson JsonElement so a configuration tree can be read leniently. parse and both getChild
 * methods return the shared empty instance, whose element is null, instead of throwing or
 * returning null, so lookups can be chained. The typed getters then fall back to the caller's
 * default when the element is missing, is not a primitive, or fails to convert; getInteger and
 * getString fall back to null. size counts the entries of arrays and objects and is 0 for anything
 * else.
 */
package app.log.upload;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;

public class RemoteConfig {

    public JsonElement json;

    /**
     * Created lazily by getEmpty and shared by every miss; json is a public field, so assigning to
     * it on this object would change every empty result.
     */
    public static RemoteConfig emptyInstance;

    public int size() {
        if(json==null) {
            return 0;
        } else if(json.isJsonArray()) {
            return json.getAsJsonArray().size();
        } else if(json.isJsonObject()) {
            return json.getAsJsonObject().size();
        } else {
            return 0;
        }
    }

    public RemoteConfig getChild(int i) {
        JsonElement child;
        if (json != null) {
            // A negative or out-of-range index, or an object in place of an array, falls through
            // to the empty instance; for example, index 3 on a 3-element array gives empty.
            if(json.isJsonArray() && i >= 0 && i < size()) {
                child = json.getAsJsonArray().get(i);
                if (child != null) {
                    return new RemoteConfig(child);
                }
            }
        }
        return getEmpty();
    }

    public RemoteConfig getChild(String key) {
        JsonElement child;
        if (json != null) {
            if(json.isJsonObject()) {
                // A key present with a JSON null value yields a JsonNull element rather than Java
                // null, so it becomes a non-empty wrapper whose getters return their defaults.
                child = json.getAsJsonObject().get(key);
                if (child != null) {
                    return new RemoteConfig(child);
                }
            }
        }
        return getEmpty();
    }

    public static class Pair {
        public String key;
        public RemoteConfig value;
        public Pair(String key, RemoteConfig value) {
            this.key = key;
            this.value = value;
        }
    }

    public RemoteConfig(JsonElement json) {
        this.json = json;
    }

    public static RemoteConfig parse(String jsonString) {
        if(!TextUtils.isEmpty(jsonString)) {
            try {
                // Any exception thrown by Gson is swallowed, and the empty instance is returned
                // below.
                JsonElement json = new Gson().fromJson(jsonString, JsonElement.class);
                return new RemoteConfig(json);
            } catch (Exception e) {
            }
        }
        return getEmpty();
    }

    public static RemoteConfig getEmpty() {
        if (emptyInstance == null) {
            synchronized (RemoteConfig.class) {
                if (emptyInstance == null) {
                    emptyInstance = new RemoteConfig(null);
                }
            }
        }
        return emptyInstance;
    }

    public float getFloat(float d) {
        try {
            if (json != null && json.isJsonPrimitive()) {
                JsonPrimitive e = json.getAsJsonPrimitive();
                if(e.isNumber()) {
                    return e.getAsNumber().floatValue();
                } else {
                    // A string primitive such as "2.5" is parsed as a float; a non-numeric string
                    // throws inside the try, and d is returned.
                    return Float.parseFloat(e.getAsString());
                }
            }
        } catch (Exception e) {
        }
        return d;
    }

    public long getLong(long d) {
        try {
            if (json != null && json.isJsonPrimitive()) {
                // Gson converts number strings too, so "42" gives 42 and the number 4.2 truncates
                // to 4, while the string "4.2" throws and the default is returned.
                return json.getAsJsonPrimitive().getAsLong();
            }
        } catch (Exception e) {
        }
        return d;
    }

    public Integer getInteger() {
        try {
            if(json!=null && json.isJsonPrimitive()) {
                return json.getAsJsonPrimitive().getAsInt();
            }
        } catch (Exception ignore) {
        }
        return null;
    }

    public boolean getBoolean(boolean b) {
        try {
            if (json != null && json.isJsonPrimitive()) {
                // A non-boolean primitive is parsed from its string form, so anything other than
                // "true" in any case gives false rather than the default.
                return json.getAsJsonPrimitive().getAsBoolean();
            }
        } catch (Exception e) {
        }
        return b;
    }

    public int getInt(int d) {
        try {
            if (json != null && json.isJsonPrimitive()) {
                return json.getAsJsonPrimitive().getAsInt();
            }
        } catch (Exception e) {
        }
        return d;
    }

    @Override
    public String toString() {
        // A wrapper around null prints as the JSON literal null.
        return json != null ? json.toString() : JsonNull.INSTANCE.toString();
    }

    public String getString() {
        try {
            if(json!=null && json.isJsonPrimitive()) {
                return json.getAsJsonPrimitive().getAsString();
            }
        } catch (Exception e) {
        }
        return null;
    }
}
