/*
 * Stand-in for the YLH ad SDK (com.qq.e): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

import standin.StandIn;

/**
 * One template ad, an image ad (pattern 1) without a video player. render() draws the
 * placeholder; once in a window it reports exposure; a click and its close control report to the
 * loader's listener with this view.
 */
public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        post(() -> listener.onADExposure(this));
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
    }

    public void render() {
        StandIn.post(() -> {
            removeAllViews();
            addView(StandIn.adView(getContext(), "YLH", "feed", () -> listener.onADClicked(this),
                    () -> listener.onADClosed(this)), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            listener.onRenderSuccess(this);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getAdPatternType() {
                return 1;
            }

            @Override
            public <T> T getProperty(Class<T> type) {
                return null;
            }
        };
    }

    public boolean isValid() {
        return !destroyed;
    }

    public int getECPM() {
        return StandIn.price(posId);
    }
}
