/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.recycler;

import android.content.Context;

import com.meishu.sdk.core.ad.MsAdSlot;
import com.meishu.sdk.core.utils.AdErrorInfo;

import java.util.Collections;

import standin.StandIn;

public class RecyclerMixAdLoader {
    private final Context context;
    private final MsAdSlot adSlot;
    private final RecyclerAdEventListener listener;

    public RecyclerMixAdLoader(Context context, MsAdSlot adSlot, RecyclerAdEventListener listener) {
        this.context = context;
        this.adSlot = adSlot;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(adSlot.getPid(),
                () -> listener.onAdReady(Collections.singletonList(new RecyclerAdData(context, adSlot.getPid()))),
                () -> listener.onAdError(new AdErrorInfo(-1, "no fill")));
    }

    public void destroy() {
    }
}
