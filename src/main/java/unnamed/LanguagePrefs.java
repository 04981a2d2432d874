/*
 * Keeps the chosen language index in a private preference file, and reads default to 0, the first
 * list entry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class LanguagePrefs {
    private static final String KEY_LANGUAGE = "language_index";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("language", Context.MODE_PRIVATE);
    }

    public static int getLanguageIndex(Context context) {
        return prefs(context).getInt(KEY_LANGUAGE, 0);
    }

    public static void setLanguageIndex(Context context, int index) {
        // apply saves asynchronously, but a read right after sees the new value.
        prefs(context).edit().putInt(KEY_LANGUAGE, index).apply();
    }
}
