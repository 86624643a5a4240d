/*
 * Per-ad base state for network adapters: the ad, its network request config, the reported
 * material and an AdBean2 exported to callers. Helpers derive the remaining cache time, pass
 * network extra data and eCPM into the AdBean2, assign material ids and optionally query
 * materials. checkAdnSuccStatus runs checkPrice first; either check sends an error report when it
 * fails, and a passing bidding-type-1 price sends a bidding report. reportMaterial fills
 * materialInfos, which checkMaterial later reads.
 */
package com.lantedex.base;

import android.os.SystemClock;
import android.text.TextUtils;

import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.ReportMaterialInfo;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdBean2;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.bean.AdStore;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.material.MaterialQuery;
import com.lantedex.common.material.MaterialQueryListener;
import com.lantedex.common.request.AdnRequestConfig;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.utils.MaterialIdUtils;
import com.lantedex.utils.log.LogUtils;
import com.lantedex.utils.report.ReportBuilder;
import com.lantedex.utils.report.ReportSender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADN extends AdnBase {

    /**
     * Read without a null check by getFetchTime, getVideoPlayNetType, getMuteStatus and
     * checkPrice.
     */
    public AdBean ad;

    /**
     * Only setExportAdBeanEcpm tolerates null here; checkPrice reads its slot directly.
     */
    public AdnRequestConfig adnConfig;

    public List<ReportMaterialInfo> materialInfos;

    public AdBean2 adBean = new AdBean2();

    public void showException(Throwable e) {
        LogUtils.logException(e);
    }

    public void showLog(String tag, String msg) {
        LogUtils.logInfo(tag, msg);
    }

    public void showLoge(String tag, String msg) {
        LogUtils.logError(tag, msg);
    }

    public AdBean2 getAdBean() {
        return adBean;
    }

    public long getFetchTime() {
        // Remaining cache life in ms, less a 10 ms margin. With cacheDuration 30000 and 10000 ms
        // since loadTime the result is 19990; with 29000 ms elapsed it is 990, which falls below
        // 2000.
        long fetchTime = ad.cacheDuration - (SystemClock.elapsedRealtime() - ad.store.loadTime) - 10;

        // 如果可用时长小于 2s,都默认改为 3s
        if (fetchTime < 2000) {
            // The result is therefore never below 2000: short or already expired windows,
            // including negative values, all become 3000.
            fetchTime = 3000;
        }
        return fetchTime;
    }

    public int getVideoPlayNetType() {
        return ad.adData.slot.videoPlayNetType;
    }

    public int getMuteStatus() {
        return ad.adData.slot.muteStatus;
    }

    /**
     * For "lantedex_adx" only platform_name and platform_slot_id are passed on; any other map is
     * passed whole. A value that is not a HashMap throws ClassCastException, which is logged, and
     * the extra data is left unchanged.
     */
    public void setAdnExtraData(Map<String, Object> extraData) {
        if (extraData == null) {
            return;
        }
        try {
            if (extraData.get("lantedex_adx") != null) {
                Map<String, Object> platformData = new HashMap<>();
                Map<String, Object> adxData = (HashMap<String, Object>) extraData.get("lantedex_adx");
                platformData.put("platform_name", adxData.get("platform_name"));
                platformData.put("platform_slot_id", adxData.get("platform_slot_id"));
                adBean.setExtraData(platformData);
            } else {
                adBean.setExtraData(extraData);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Same as setAdnExtraData, for callers holding a HashMap.
     */
    public void setAdnExtraInfo(HashMap<String, Object> extraInfo) {
        setAdnExtraData(extraInfo);
    }

    public void setExportAdBeanEcpm(long... price) {

        // Without a request config no eCPM is set.
        if (adnConfig == null) {
            return;
        }
        // Bidding type 1 writes the first price given both to versionInfo.ecpm as text and to the
        // AdBean2, and with no argument it changes neither. Type 2 uses the slot's configured
        // price and ignores the arguments; any other type sets nothing.
        if (adnConfig.slot.biddingType == 1) {

            if (price.length > 0) {
                adnConfig.versionInfo.ecpm = price[0] + "";
                adBean.setEcpm(price[0]);
            }

        } else if (adnConfig.slot.biddingType == 2) {

            adBean.setEcpm(adnConfig.slot.price);
        }
    }

    public void reportMaterial(List<ReportMaterialInfo> infoList) {

        // An entry with an empty URL stops the loop and returns without replacing materialInfos;
        // entries before it keep the ids already set on them.
        if (infoList != null && !infoList.isEmpty()) {
            for (ReportMaterialInfo info : infoList) {
                if (!TextUtils.isEmpty(info.getMaterialUrl())) {
                    info.setMaterialId(MaterialIdUtils.getMaterialId(info.getMaterialUrl()));
                } else {
                    LogUtils.logError("异常！上报的素材url中有空值");
                    return;
                }
            }
        }
        // A null or empty list is stored as given.
        this.materialInfos = infoList;
    }

    /**
     * 素材查询
     */
    public void checkMaterial() {
        // A query runs only when the config exists, both size limits are positive and
        // materialQueryEnabled is 1; the listener only logs the outcome.
        if (AdStore.adConfig != null && AdStore.adConfig.materialQueryMinSize > 0 && AdStore.adConfig.materialQueryMaxSize > 0 && AdStore.adConfig.materialQueryEnabled == 1) {
            if (materialInfos != null && !materialInfos.isEmpty()) {
                MaterialQuery materialQuery = new MaterialQuery(materialInfos, new MaterialQueryListener() {
                    @Override
                    public void onError(AdError2 adError) {
                        LogUtils.logInfo("material:", "素材查询失败");
                    }

                    @Override
                    public void onSucc() {
                        LogUtils.logInfo("material:", "素材查询结束");
                    }
                });
                materialQuery.query();
            }
        }
    }

    public AdError2 checkAdnSuccStatus(AdnReadyStatus status) {

        AdError2 adError = checkPrice();
        if (adError != null) {
            return adError;
        }

        // Reached only after the price check has passed.
        if (status == AdnReadyStatus.ADN_NOT_READY) {
            ErrorConstant error = ErrorConstant.ADN_NOT_READY_INVALID;
            AdError2 error2 = new AdError2(error.getCodeString(), error.getMsg(), error.getCodeString(), error.getMsg());
            ReportSender.send(ReportBuilder.buildAdErrorReport(ad, adnConfig, error2, null));
            return error2;
        }

        return null;
    }

    public AdError2 checkPrice() {
        // Only bidding type 1 is checked. With price 80 against floor 100, an error report is sent
        // and the error returned; at 100 or more a bidding report is sent and null returned.
        if (adnConfig.slot.biddingType == 1) {
            if (adBean.getPrice() < ad.adData.slot.floorPrice) {
                ErrorConstant error = ErrorConstant.ADN_BIDDING_PRICE_INVALID;
                AdError2 error2 = new AdError2(error.getCodeString(), error.getMsg(), error.getCodeString(), error.getMsg());
                ReportSender.send(ReportBuilder.buildAdErrorReport(ad, adnConfig, error2, null));

                return error2;
            } else {
                ReportSender.send(ReportBuilder.buildBiddingReport(ad, adnConfig));
            }
        }
        return null;
    }

    public UMTInitConfig getUMTInitConfig() {
        return AppConfig.initConfig;
    }
}
