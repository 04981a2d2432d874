// Stand-in for the ad service's callback: DISPATCHER hands a loaded ad to the one registered screen.
package unnamed;

public interface NativeAdListener {
    Dispatcher DISPATCHER = new Dispatcher();

    void showNativeAd();

    void clearAdContainer();

    final class Dispatcher {
        private NativeAdListener listener;

        public void register(NativeAdListener listener) {
            this.listener = listener;
            onAdLoaded();
        }

        public void unregister() {
            if (listener != null) {
                listener.clearAdContainer();
                listener = null;
            }
        }

        void onAdLoaded() {
            if (listener != null && NativeAdManager.getInstance().getLoadedAd() != null) {
                listener.showNativeAd();
            }
        }
    }
}
