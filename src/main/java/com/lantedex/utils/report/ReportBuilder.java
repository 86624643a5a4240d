/*
 * Every builder goes through create. It fills one Report's JSON with the type, the build time, the
 * app id and the SDK version, then adds request fields from the AdBean, network fields from the
 * AdnRequestConfig and error fields from the AdError2, each only when that argument is given.
 * Values go in with putOpt, so a null value leaves its key out instead of writing null. Builders
 * differ only in the type string, and init_success adds a cost field.
 */
package com.lantedex.utils.report;

import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;
import com.lantedex.common.config.AppConfig;
import com.lantedex.common.config.SdkConfig;
import com.lantedex.common.request.AdnRequestConfig;

/**
 * Builds the reports of a UMT request and of its networks. The request and the network part may
 * be null (init before any request, a network without a slot).
 */
public class ReportBuilder {

    /**
     * The strategy is usable and the networks are about to load.
     */
    public static Report build(AdBean ad) {
        // The strategy report has no network or error part, so it carries only the common and
        // request fields.
        return create("strategy", ad, null, null);
    }

    /**
     * The strategy request or its validation failed.
     */
    public static Report build(AdBean ad, AdError2 error) {
        return create("strategy_error", ad, null, error);
    }

    public static Report buildAdErrorReport(AdBean ad, AdnRequestConfig adnConfig, AdError2 error, Object extra) {
        return create("adn_error", ad, adnConfig, error);
    }

    public static Report buildBiddingReport(AdBean ad, AdnRequestConfig adnConfig) {
        return create("bidding", ad, adnConfig, null);
    }

    public static Report buildInitStartReport(AdBean ad, AdnRequestConfig adnConfig) {
        return create("init_start", ad, adnConfig, null);
    }

    public static Report buildInitSuccessReport(AdBean ad, AdnRequestConfig adnConfig, long cost) {
        Report report = create("init_success", ad, adnConfig, null);
        // cost is added after create, as a long beside the network fields.
        put(report, "cost", cost);
        return report;
    }

    public static Report buildInitFailReport(AdBean ad, AdnRequestConfig adnConfig, AdError2 error) {
        return create("init_fail", ad, adnConfig, error);
    }

    public static Report buildShowStart(AdBean ad, AdnRequestConfig adnConfig) {
        return create("show_start", ad, adnConfig, null);
    }

    public static Report buildShowReady(AdBean ad, AdnRequestConfig adnConfig) {
        return create("show_ready", ad, adnConfig, null);
    }

    private static Report create(String type, AdBean ad, AdnRequestConfig adnConfig, AdError2 error) {
        Report report = new Report();
        put(report, "type", type);
        // Milliseconds since the epoch, taken when the report is built rather than when
        // ReportSender's background thread posts it.
        put(report, "time", System.currentTimeMillis());
        put(report, "appId", AppConfig.instance.appId);
        put(report, "sdkVersion", SdkConfig.SDK_VERSION);
        // The three request fields come together; when ad is null, none of them is written.
        if (ad != null) {
            put(report, "requestId", ad.requestId);
            put(report, "slotId", ad.slotId);
            put(report, "adapterType", ad.typeInfo.adapterType);
        }
        if (adnConfig != null) {
            // slotInfo and slot are checked separately, so a report can carry adnId without
            // adnSlotId. versionInfo is read without a check and must be set whenever adnConfig is
            // given.
            if (adnConfig.slotInfo != null) {
                put(report, "adnId", adnConfig.slotInfo.adnId);
            }
            if (adnConfig.slot != null) {
                put(report, "adnSlotId", adnConfig.slot.adnSlotId);
            }
            put(report, "ecpm", adnConfig.versionInfo.ecpm);
            put(report, "sdkVersionAdn", adnConfig.versionInfo.sdkVersion);
            put(report, "adapterVersion", adnConfig.versionInfo.adapterVersion);
        }
        if (error != null) {
            // With putOpt, an error with no sub-code or sub-message simply has no subCode or
            // subMsg key.
            put(report, "code", error.code);
            put(report, "msg", error.msg);
            put(report, "subCode", error.subCode);
            put(report, "subMsg", error.subMsg);
        }
        return report;
    }

    private static void put(Report report, String key, Object value) {
        try {
            report.json.putOpt(key, value);
        } catch (Exception e) {
            // JSONObject only refuses non-finite numbers, which no report carries.
        }
    }
}
