// Stand-in for the event tracking service: writes each event to the log and sends nothing.
package unnamed;

public final class EventTracker {
    public static void track(String name, String value) {
        Analytics.getInstance().logEvent(name, value);
    }
}
