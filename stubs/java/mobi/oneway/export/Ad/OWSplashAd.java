/* Stand-in for the Oneway ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import standin.StandIn;

public class OWSplashAd {
    private final String placementId;
    private final OWSplashAdListener listener;

    public OWSplashAd(Activity activity, String placementId, OWSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * Fetches nothing, unlike the Oneway SDK: readiness or NO_FILL follows only from "nofill" in
     * the placement id.
     */
    public void loadSplashAd() {
        StandIn.load(placementId, listener::onAdReady, () -> listener.onAdError(OnewaySdkError.NO_FILL, "no fill"));
    }

    public void showSplashAd(ViewGroup container) {
        StandIn.showSplash(container, "Oneway", listener::onAdShow, listener::onAdClick, listener::onAdFinish);
    }

    public int getEcpm() {
        return StandIn.price(placementId);
    }

    public void destory() {
    }
}
