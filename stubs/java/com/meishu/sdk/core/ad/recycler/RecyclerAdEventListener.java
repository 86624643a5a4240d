/* Stand-in for the Meishu ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.utils.AdErrorInfo;

import java.util.List;

public interface RecyclerAdEventListener {
    void onAdError(AdErrorInfo adErrorInfo);

    void onAdReady(List<RecyclerAdData> list);
}
