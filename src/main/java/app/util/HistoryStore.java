/*
 * Stores the whole history as one JSON array string under the key history in
 * NORTHGHOST_SHAREDPREFS. Callers read the array, change it and write the whole array back,
 * because there is no per-entry update. The tests store entries oldest first.
 */
package app.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the connection history as JSON text in the app's preferences.
 */
public class HistoryStore {
    public static final String PREFS = "NORTHGHOST_SHAREDPREFS";
    public static final String KEY = "history";

    /**
     * The stored history; an empty array when there is none or it can't be read.
     */
    public static JSONArray load(Context context) {
        try {
            // A missing key reads as "[]", which gives an empty array.
            return new JSONArray(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "[]"));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    public static void save(Context context, JSONArray history) {
        // apply updates the in-memory preferences at once and writes to disk later, so a load
        // right after a save already sees the new array.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, history.toString()).apply();
    }
}
