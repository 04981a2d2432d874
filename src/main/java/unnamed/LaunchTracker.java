/*
 * Single-instance enum that marks in shared preferences that the guide was shown.
 */
package unnamed;

public enum LaunchTracker {
    INSTANCE;

    private static final String KEY_GUIDE_SHOWN = "guide_shown";

    public void onGuideShown() {
        Prefs.putBoolean(KEY_GUIDE_SHOWN, true);
    }
}
