// Stand-in for the ad service's placements: every placement is off unless a test's own call turns it on.
package unnamed;

public enum AdPlacement {
    LANGUAGE;

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
