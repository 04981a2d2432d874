// Stand-in for the ad service's loader: it loads nothing and holds an ad only when a test's own call gives it one.
package unnamed;

public final class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();
    private NativeAd loadedAd;

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public NativeAd getLoadedAd() {
        return loadedAd;
    }

    public void setLoadedAd(NativeAd ad) {
        loadedAd = ad;
        NativeAdListener.DISPATCHER.onAdLoaded();
    }

    public void markShown(NativeAd ad) {
        if (loadedAd == ad) {
            loadedAd = null;
        }
    }
}
