/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory;

import android.content.Context;

import com.shu.priory.config.AdError;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;
import com.shu.priory.listener.IFLYNativeShakedListener;

import standin.StandIn;

public class IFLYNativeAd {
    private final String slotId;
    private final IFLYBaseAdListener<NativeDataRef> listener;

    public IFLYNativeAd(Context context, String slotId, IFLYBaseAdListener<NativeDataRef> listener,
                        IFLYNativeShakedListener shakedListener) {
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(slotId, () -> listener.onAdLoaded(new NativeDataRef(slotId)),
                () -> listener.onAdFailed(new AdError(-1, "no fill")));
    }
}
