package com.lantedex.base.adapter;

import android.text.TextUtils;

import com.lantedex.base.bean.AdError2;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.utils.BaseUtils;

/**
 * Base of the splash, reward, interstitial and feed adapters: the load steps the networks report.
 * status belongs to the network adapter; this class never changes it.
 */
public abstract class ProxyAdapter extends AdnAdapter2 {

    private static final String TAG = "ProxyAdapter";

    public int status;

    /**
     * Ad data arrived; the ad is not cached yet, so the controller is not told.
     */
    public void callAdDataLoadSucc(long... price) {
        showLog(TAG, "callAdDataLoadSucc");
        setExportAdBeanEcpm(price);
    }

    public void callAdCacheSucc(long... price) {
        showLog(TAG, "callAdCacheSucc");
        notifyLoadSuccess(price);
    }

    public void callAdCacheFail(String code, String msg) {
        showLoge(TAG, "callAdCacheFail code:" + code + " msg:" + msg);
        notifyLoadFail(new AdError2(ErrorConstant.ADN_LOAD_CACHE_FAIL.getCodeString(), ErrorConstant.ADN_LOAD_CACHE_FAIL.getMsg(), code, msg));
    }

    /**
     * A network's price text as a whole number; "12.9" gives 12, and text that is no number gives 0.
     */
    public int getIntegerPrice(String ecpm) {
        if (TextUtils.isEmpty(ecpm)) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(ecpm.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int dp2px(int dp) {
        return (int) (dp * BaseUtils.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
