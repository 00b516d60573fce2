/*
 * Saves each value under its key in the private preferences file "cache" as a small JSON object of
 * the form {"value": ..., "time": ...}, where time is the save moment in milliseconds. init must
 * run once before getInstance, which returns null until then. Only the application context is
 * kept, so no activity is held. The getters unwrap the value and give null, false or 0 when the
 * key is missing or was saved as null.
 */
package cn.alrivik.app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Keeps values across starts in SharedPreferences, each as Gson JSON with its save time.
 */
public class CacheManager {
    private static CacheManager instance;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private CacheManager(Context context) {
        preferences = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new CacheManager(context.getApplicationContext());
    }

    public static CacheManager getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        JsonObject entry = new JsonObject();
        // A null value becomes JSON null, which value() then reports as missing.
        entry.add("value", gson.toJsonTree(value));
        entry.addProperty("time", System.currentTimeMillis());
        // apply writes to disk in the background, but the in-memory preferences hold the new text
        // at once, so a following get already finds it.
        preferences.edit().putString(key, entry.toString()).apply();
    }

    private JsonObject entry(String key) {
        String text = preferences.getString(key, null);
        // Null when the key was never saved or has been removed.
        return text == null ? null : JsonParser.parseString(text).getAsJsonObject();
    }

    private JsonElement value(String key) {
        JsonObject entry = entry(key);
        return entry == null || entry.get("value").isJsonNull() ? null : entry.get("value");
    }

    public <T> T get(String key, Class<T> cls) {
        JsonElement value = value(key);
        return value == null ? null : gson.fromJson(value, cls);
    }

    public String getString(String key) {
        JsonElement value = value(key);
        return value == null ? null : value.getAsString();
    }

    public boolean getBoolean(String key) {
        JsonElement value = value(key);
        return value != null && value.getAsBoolean();
    }

    public long getLong(String key) {
        JsonElement value = value(key);
        return value == null ? 0 : value.getAsLong();
    }

    /**
     * Gives 0 when the key was never saved.
     */
    public long getSaveTime(String key) {
        JsonObject entry = entry(key);
        return entry == null ? 0 : entry.get("time").getAsLong();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
