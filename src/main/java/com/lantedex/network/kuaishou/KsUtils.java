/*
 * Helpers shared by the Kuaishou adapters, used to parse slot ids and to pull creative material
 * out of loaded SDK ads for reporting. createMaterialInfo chooses a reflection-based extractor by
 * ad type. Each extractor reads a private field of the SDK object and returns the ad's original
 * JSON with some sections removed. getUrl then turns the first ad's first material into a
 * ReportMaterialInfo. Every step catches its own errors, so callers get null or an empty list and
 * never an exception.
 */
package com.lantedex.network.kuaishou;

import android.text.TextUtils;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.lantedex.api.bean.ReportMaterialInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KsUtils {

    /**
     * Accepts an optional trailing L or l, so "123L" gives 123; null, empty input, a lone "L" (too
     * short to strip, so parsing fails) or any other non-number gives -1.
     */
    public static long getLongValue(String value) {
        try {
            String tempValueStr = value;
            if (!TextUtils.isEmpty(tempValueStr) && tempValueStr.length() > 1
                    && (tempValueStr.endsWith("L") || tempValueStr.endsWith("l"))) {
                tempValueStr = tempValueStr.substring(0, tempValueStr.length() - 1);
            }
            return Long.parseLong(tempValueStr);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Splash, interstitial and reward ads go through getMaterialInfo, and feed and native ads go
     * through getNativeInfo. A null ad or any other type returns null, while a supported type
     * whose extraction fails gets an empty list from getUrl.
     */
    public static List<ReportMaterialInfo> createMaterialInfo(Object ad) {
        if (ad != null) {
            if (ad instanceof KsSplashScreenAd) {
                return getUrl(getMaterialInfo((KsSplashScreenAd) ad));
            } else if (ad instanceof KsInterstitialAd) {
                return getUrl(getMaterialInfo((KsInterstitialAd) ad));
            } else if (ad instanceof KsRewardVideoAd) {
                return getUrl(getMaterialInfo((KsRewardVideoAd) ad));
            } else if (ad instanceof KsFeedAd) {
                return getUrl(getNativeInfo((KsFeedAd) ad));
            } else if (ad instanceof KsNativeAd) {
                return getUrl(getNativeInfo((KsNativeAd) ad));
            }
        }
        return null;
    }

    public static JSONObject getNativeInfo(Object ad) {
        try {
            // Reads the SDK's private mAdTemplate field, looked up only on the ad's own class; a
            // missing field or a value that is not a template ends in null.
            Field mAdTemplate = ad.getClass().getDeclaredField("mAdTemplate");
            mAdTemplate.setAccessible(true);
            Object template = mAdTemplate.get(ad);
            if (template instanceof AdTemplate) {
                JSONObject jsonObject = new JSONObject(((AdTemplate) template).mOriginJString);
                JSONArray adInfo = jsonObject.getJSONArray("adInfo");
                if (adInfo.length() > 0) {
                    // Unlike getMaterialInfo, this strips every adInfo entry, not only the first.
                    for (int i = 0; i < adInfo.length(); i++) {
                        JSONObject info = adInfo.getJSONObject(i);
                        info.remove("adStyleInfo");
                        info.remove("adPreloadInfo");
                        info.remove("downloadSafeInfo");
                    }
                }
                return jsonObject;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static JSONObject getMaterialInfo(Object ad) {
        try {
            Field mAdResultData = null;
            try {
                mAdResultData = ad.getClass().getDeclaredField("mAdResultData");
            } catch (Exception e) {
                // When the ad's own class lacks mAdResultData, only its direct superclass is
                // searched.
                if (mAdResultData == null) {
                    Field[] fieldArray = ad.getClass().getSuperclass().getDeclaredFields();
                    for (Field field : fieldArray) {
                        if (field.getName().equals("mAdResultData")) {
                            mAdResultData = field;
                            break;
                        }
                    }
                }
                e.printStackTrace();
            }

            // If neither lookup found the field, this throws, and the outer catch returns null.
            mAdResultData.setAccessible(true);
            Object resultData = mAdResultData.get(ad);
            if (resultData instanceof AdResultData) {
                // Only the first template of the result is used.
                String jsonString = ((AdResultData) resultData).getAdTemplateList().get(0).mOriginJString;
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray adInfo = jsonObject.getJSONArray("adInfo");
                if (adInfo.length() > 0) {
                    JSONObject info = adInfo.getJSONObject(0);
                    info.remove("adStyleInfo");
                    info.remove("adPreloadInfo");
                    info.remove("downloadSafeInfo");
                }
                return jsonObject;
            } else if (resultData instanceof AdTemplate) {
                if (((AdTemplate) resultData).adInfoList.size() > 0) {
                    return ((AdTemplate) resultData).adInfoList.get(0).toJson();
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    private static List<ReportMaterialInfo> getUrl(JSONObject jsonObject) {
        List<ReportMaterialInfo> reportMaterialInfoList = new ArrayList<>();
        if (jsonObject != null) {
            try {
                JSONArray adInfoArray = jsonObject.optJSONArray("adInfo");
                if (adInfoArray != null && adInfoArray.length() > 0) {
                    // Only the first ad and its first material feature are read; a missing
                    // adMaterialInfo object throws, the error is swallowed, and the list stays
                    // empty.
                    JSONObject adInfos = (JSONObject) adInfoArray.get(0);
                    JSONObject materialInfo = adInfos.optJSONObject("adMaterialInfo");
                    JSONArray materialFeatures = materialInfo.optJSONArray("materialFeature");
                    int type = materialInfo.optInt("materialType");
                    int imageType = 1;
                    // Material types 1 and 8 are reported as image type 2, which also carries the
                    // cover URL; every other type, including a missing one read as 0, is image
                    // type 1.
                    if (type == 1 || type == 8) {
                        imageType = 2;
                    }
                    if (materialFeatures != null && materialFeatures.length() > 0) {
                        JSONObject first = (JSONObject) materialFeatures.get(0);
                        String url = first.optString("materialUrl");
                        // An empty material URL adds nothing, so the result holds at most one
                        // entry.
                        if (!TextUtils.isEmpty(url)) {
                            ReportMaterialInfo report = new ReportMaterialInfo(url, imageType);
                            if (imageType == 2) {
                                String coverUrl = first.optString("coverUrl");
                                report.setVideoCoverImgUrl(coverUrl);
                            }
                            reportMaterialInfoList.add(report);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return reportMaterialInfoList;
    }
}
