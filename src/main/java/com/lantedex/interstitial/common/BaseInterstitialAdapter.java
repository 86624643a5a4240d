/*
 * Shared interstitial base whose init does nothing and whose two load hooks record either the
 * winning network adapter or the per-network error list for the current ad.
 */
package com.lantedex.interstitial.common;

import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnErrorInfo;
import com.lantedex.base.adapter.AdnAdapter;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.BaseAdLoader;
import com.lantedex.common.interfaces.AdapterInterface;
import com.lantedex.common.interfaces.IAdnBridge;

import java.util.List;

/**
 * 插屏广告 总体管理
 */
public abstract class BaseInterstitialAdapter extends BaseAdLoader implements AdapterInterface {


    @Override
    public void init(UMTAdConfig config) {

    }


    /**
     * Copies the ad's collected per-network errors onto the outgoing error, and leaves the error's
     * own list as it was when none were recorded.
     */
    public void loadFail(AdError2 error) {
        List<AdnErrorInfo> adnErrorInfos = ad.errorRecord.adnErrorInfos;
        if (adnErrorInfos != null) {
            error.adnErrorInfos = adnErrorInfos;
        }
    }

    public void loadSuccess(IAdnBridge info) {
        // The cast requires the bridge to be an AdnAdapter.
        successAdapter = (AdnAdapter) info;
    }

}
