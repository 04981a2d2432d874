/*
 * Base for activities that choose a status bar style in onCreate from two subclass answers, then
 * call a release hook once destroyed.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public abstract class BaseActivity extends AppCompatActivity {
    protected abstract boolean isTransparentBar();

    /**
     * Must return a color resource id: it is set as the window background when the bar is
     * transparent, and resolved to a bar color otherwise.
     */
    protected abstract int getThemeColor();

    protected void releasePager() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏时由窗口背景的主题色透出
        if (isTransparentBar()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setBackgroundDrawableResource(getThemeColor());
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, getThemeColor()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePager();
    }
}
