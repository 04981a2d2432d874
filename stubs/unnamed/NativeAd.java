// Stand-in for the ad service's native ad: it wraps a view that a test hands in.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class NativeAd {
    private final View adView;

    public NativeAd(View adView) {
        this.adView = adView;
    }

    public boolean isLoaded() {
        return adView != null;
    }

    public View getAdView() {
        return adView;
    }

    public FrameLayout.LayoutParams getAdLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
