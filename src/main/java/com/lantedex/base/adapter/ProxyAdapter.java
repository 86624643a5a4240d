package com.lantedex.base.adapter;

import android.text.TextUtils;

import com.lantedex.base.bean.AdError2;
import com.lantedex.common.interfaces.ShowEventListener;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.utils.BaseUtils;

/**
 * Base of the splash, reward, interstitial and feed adapters: the load steps the networks report,
 * and the show steps of the splash, reward and interstitial adapters (a feed ad reports its own).
 * status belongs to the network adapter; this class never changes it.
 */
public abstract class ProxyAdapter extends AdnAdapter2 {

    private static final String TAG = "ProxyAdapter";

    public int status;

    private ShowEventListener showEventListener;

    private boolean dismissed;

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
     * From here on the show events go to the manager's listener; a second dismiss is dropped.
     */
    protected void setShowEventListener(ShowEventListener listener) {
        showEventListener = listener;
    }

    public void callAdShow() {
        showLog(TAG, "callAdShow");
        if (showEventListener != null) {
            showEventListener.onAdShow(this);
        }
    }

    public void callAdClick() {
        showLog(TAG, "callAdClick");
        if (showEventListener != null) {
            showEventListener.onAdClick(this);
        }
    }

    public void callAdDismiss() {
        showLog(TAG, "callAdDismiss");
        if (showEventListener != null && !dismissed) {
            dismissed = true;
            showEventListener.onAdDismiss(this);
        }
    }

    public void callAdShowError(String code, String msg) {
        showLoge(TAG, "callAdShowError code:" + code + " msg:" + msg);
        if (showEventListener != null) {
            showEventListener.onAdShowError(this, new AdError2(code, msg));
        }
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
