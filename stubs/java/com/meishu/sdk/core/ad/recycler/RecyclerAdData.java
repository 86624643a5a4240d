/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.recycler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meishu.sdk.core.ad.MsAdData;

import java.util.List;

import standin.StandIn;

public class RecyclerAdData {
    private final MsAdData data;
    private final View adView;
    private RecylcerAdInteractionListener listener;

    RecyclerAdData(Context context, String pid) {
        data = new MsAdData(pid);
        adView = StandIn.adView(context, "Meishu", "feed", () -> listener.onAdClicked(), () -> listener.onAdClosed());
    }

    public void bindAdToView(Activity activity, ViewGroup container, List<View> clickViews, RecylcerAdInteractionListener listener) {
        this.listener = listener;
        for (View view : clickViews) {
            if (view != adView) {
                view.setOnClickListener(v -> listener.onAdClicked());
            }
        }
        StandIn.onAttached(adView, listener::onAdExposure);
    }

    public View getAdView() {
        return adView;
    }

    public MsAdData getData() {
        return data;
    }

    public void destroy() {
    }
}
