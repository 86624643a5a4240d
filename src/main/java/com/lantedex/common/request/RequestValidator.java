package com.lantedex.common.request;

import android.text.TextUtils;

import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.bean.AdStore;
import com.lantedex.common.config.AppConfig;
import com.lantedex.constant.ErrorConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the slot's strategy (cacheBean.content) into ad.adData. The content is JSON text:
 * <pre>
 * {"adType": 1, "floorPrice": 0, "muteStatus": 1, "videoPlayNetType": 0, "cacheDuration": 1800000,
 *  "networks": [{"appAdnId": "ks", "adnSlotId": "ks-splash-300", "biddingType": 1, "price": 0,
 *                "renderType": 1, "serverCustomConfig": "", "tolerateTimeOut": 3000}]}
 * </pre>
 * adType is the adapterType (1 splash, 2 feed, 3 reward, 5 interstitial); cacheDuration (ms the
 * loaded ad stays usable) and a network's tolerateTimeOut (ms it may take) are optional; a network whose slot info (appAdnId) is unknown is left out.
 */
public class RequestValidator {

    private static final long DEFAULT_CACHE_DURATION = 30 * 60 * 1000L;

    /**
     * Returns null when the strategy is usable.
     */
    public static AdError2 validate(AdBean ad) {
        if (ad.cacheBean == null || TextUtils.isEmpty(ad.cacheBean.content)) {
            return new AdError2(ErrorConstant.STRATEGY_NO_PARAMS_ERROR, "no strategy");
        }
        try {
            JSONObject content = new JSONObject(ad.cacheBean.content);
            int adType = content.getInt("adType");
            if (adType != ad.typeInfo.adapterType) {
                return new AdError2(ErrorConstant.LOAD_PARAMS_SLOT_ADTYPE_ERROR);
            }
            ad.adData.slot.floorPrice = content.optLong("floorPrice");
            ad.adData.slot.muteStatus = content.optInt("muteStatus");
            ad.adData.slot.videoPlayNetType = content.optInt("videoPlayNetType");
            ad.cacheDuration = content.optLong("cacheDuration", DEFAULT_CACHE_DURATION);
            ad.adData.networks.clear();
            JSONArray networks = content.optJSONArray("networks");
            for (int i = 0; networks != null && i < networks.length(); i++) {
                JSONObject network = networks.getJSONObject(i);
                AdnRequestConfig.Slot slot = new AdnRequestConfig.Slot();
                slot.appAdnId = network.getString("appAdnId");
                slot.adnSlotId = network.getString("adnSlotId");
                slot.biddingType = network.getInt("biddingType");
                slot.price = network.optLong("price");
                slot.renderType = network.optInt("renderType");
                slot.serverCustomConfig = network.optString("serverCustomConfig");
                slot.tolerateTimeOut = network.optInt("tolerateTimeOut");
                if (AdStore.adnSlotInfos.containsKey(AppConfig.instance.appId + slot.appAdnId)) {
                    ad.adData.networks.add(slot);
                }
            }
        } catch (Exception e) {
            return new AdError2(ErrorConstant.STRATEGY_PARAMS_ERROR, e.getMessage());
        }
        if (ad.adData.networks.isEmpty()) {
            return new AdError2(ErrorConstant.STRATEGY_NO_ADN_ERROR);
        }
        return null;
    }
}
