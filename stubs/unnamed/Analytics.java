// Stand-in for the analytics service: writes each event to the log and sends nothing.
package unnamed;

import android.util.Log;

public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void logEvent(String name, String value) {
        Log.i("Analytics", name + ": " + value);
    }
}
