package unnamed;

public enum LaunchTracker {
    INSTANCE;

    public static final String KEY_GUIDE_SHOWN = "guide_shown";

    public void onGuideShown() {
        Prefs.putBoolean(KEY_GUIDE_SHOWN, true);
    }
}
