/*
 * Adds to the base activity an abstract switch that subclasses answer for ads.
 */
package unnamed;

public abstract class BaseToolbarActivity extends BaseActivity {
    protected abstract boolean isAdEnabled();
}
