/*
 * Writes booleans to the prefs file through App's context, so App.onCreate must already have run.
 */
package unnamed;

import android.content.Context;

import com.gardelia.mirror.casttotv.App;

public final class Prefs {
    public static void putBoolean(String key, boolean value) {
        App.getContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
