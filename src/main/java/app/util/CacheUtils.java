package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One stored text per name (for example the search history as JSON), kept in the app's
 * preferences.
 */
public class CacheUtils {

    public static final String PREFS = "app_cache";

    public SharedPreferences prefs;
    public String name;

    public CacheUtils(Context context, String name) {
        // The application context is kept, so no screen is held.
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.name = name;
    }

    public static CacheUtils getInstance(Context context, String name) {
        return new CacheUtils(context, name);
    }

    public void put(Object value) {
        // Every value is stored as its String.valueOf text, and a null is stored as "null".
        prefs.edit().putString(name, String.valueOf(value)).apply();
    }

    /**
     * The stored text, or defaultValue when nothing is stored.
     */
    public Object get(Object defaultValue) {
        // A stored value always comes back as a String, whatever type was put. defaultValue is
        // returned only when the name is absent.
        return prefs.contains(name) ? prefs.getString(name, null) : defaultValue;
    }

    public boolean exists() {
        return prefs.contains(name);
    }

    public void remove() {
        prefs.edit().remove(name).apply();
    }
}
