/*
 * Initialises the ad SDK with mediation turned on, and gives the host a table of adapter classes
 * keyed by ad type. initAdn reports success at once if the SDK is already ready. Otherwise it
 * configures the SDK and then calls start, whose callback reports success or failure. Privacy
 * answers come from a custom controller that reads the shared static PrivacyConfig fields each
 * time the SDK calls it, not once at init.
 */
package com.lantedex.network.gromore;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.config.PrivacyConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GMInitManager extends UMTCustomInitManager {
    private static final String TAG = "GMInitManager";

    @Override
    public void initAdn(Context context, final UMTCustomInitConfig customInitConfig) {
        // An SDK that is already ready is not initialised again; success is still reported to the
        // caller.
        if (TTAdSdk.isSdkReady()) {
            showLog(TAG, "GroMore init isSdkReady");
            callInitSuccess();
            return;
        }
        String data;
        // personal_ads_type is sent as 0 when personalised ads are not allowed and 1 when they
        // are; isLimitPersonalAds below reads the same flag.
        if (!PrivacyConfig.isGetPersonAds) {
            data = "[{\"name\" :\"personal_ads_type\",\"value\":\"0\"}]";// 关闭
        } else {
            data = "[{\"name\" :\"personal_ads_type\",\"value\":\"1\"}]";// 开启
        }
        // Configures the SDK with multi-process support off, mediation on, debug taken from the
        // host's init config, and privacy answers from the controller below.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(customInitConfig.getAdnAppId())
                .appName(customInitConfig.getAdnAppName())
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .data(data)
                .useMediation(true)
                .debug(customInitConfig.getUmtInitConfig().isDebug)
                .customController(new TTCustomController() {

                    @Override
                    public MediationPrivacyConfig getMediationPrivacyConfig() {
                        return new MediationPrivacyConfig() {
                            @Override
                            public List<String> getCustomAppList() {
                                // A non-empty host app list replaces the SDK default; a null or
                                // empty list falls back to super.
                                if (PrivacyConfig.applist != null && PrivacyConfig.applist.size() > 0) {
                                    return PrivacyConfig.applist;
                                }
                                return super.getCustomAppList();
                            }


                            @Override
                            public boolean isProgrammaticRecommend() {
                                return PrivacyConfig.isProgrammaticRecommend;
                            }

                            @Override
                            public boolean isLimitPersonalAds() {
                                return !PrivacyConfig.isGetPersonAds;
                            }

                            @Override
                            public boolean isCanUseOaid() {
                                return PrivacyConfig.isCanUseOaid;
                            }

                            @Override
                            public List<String> getCustomDevImeis() {
                                // An IMEI from PrivacyConfig is returned as a one-element list; a
                                // null or empty value uses the default from super.
                                if (!TextUtils.isEmpty(PrivacyConfig.imei)) {
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(PrivacyConfig.imei);
                                    return list;
                                }
                                return super.getCustomDevImeis();
                            }
                        };
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        return PrivacyConfig.isCanUseLocation;
                    }

                    @Override
                    public LocationProvider getTTLocation() {
                        // A location from PrivacyConfig is wrapped as a provider. If there is
                        // none, or any Throwable occurs, which is logged, the default from super
                        // is returned.
                        try {
                            if (PrivacyConfig.location != null) {
                                return new LocationProvider() {
                                    @Override
                                    public double getLatitude() {
                                        return PrivacyConfig.location.getLatitude();
                                    }

                                    @Override
                                    public double getLongitude() {
                                        return PrivacyConfig.location.getLongitude();
                                    }
                                };
                            }
                        } catch (Throwable e) {
                            showException(e);
                        }

                        return super.getTTLocation();
                    }

                    @Override
                    public boolean alist() {
                        return PrivacyConfig.isCanAppList;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return PrivacyConfig.isCanUseReadPhoneState;
                    }

                    @Override
                    public String getDevImei() {
                        if (!TextUtils.isEmpty(PrivacyConfig.imei)) {
                            return PrivacyConfig.imei;
                        }
                        return super.getDevImei();
                    }

                    @Override
                    public boolean isCanUseWifiState() {
                        return PrivacyConfig.isCanUseWifiState;
                    }

                    @Override
                    public String getMacAddress() {
                        if (!TextUtils.isEmpty(PrivacyConfig.mac)) {
                            return PrivacyConfig.mac;
                        }
                        return super.getMacAddress();
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return PrivacyConfig.isCanUseWriteExternal;
                    }

                    @Override
                    public String getDevOaid() {
                        // OAID and Android ID come from helpers in the host base class, not from
                        // PrivacyConfig fields.
                        return getUMTOaid();
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return PrivacyConfig.isCanUseAndroidId;
                    }

                    @Override
                    public String getAndroidId() {
                        return getUMTAndroidId();
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        // Audio recording permission is always refused.
                        return false;
                    }
                }).build());

        // The outcome is forwarded as callInitSuccess, or as callInitFail with the numeric code
        // turned into a string.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                showLog(TAG, "GroMore init succ");
                callInitSuccess();
            }

            @Override
            public void fail(int code, String message) {
                showLog(TAG, "GroMore init fail code:" + code + "  msg:" + message);
                callInitFail(String.valueOf(code), message);
            }
        });
    }

    @Override
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        // Maps the host's ad type codes to adapter classes, for example code 2 to GMFeedAdapter; a
        // code with no entry gets no adapter from this map.
        HashMap<Integer, Class<? extends ProxyAdapter>> adapterHashMap = new HashMap<>();
        adapterHashMap.put(1, GMSplashAdapter.class);
        adapterHashMap.put(5, GMInterstitialAdapter.class);
        adapterHashMap.put(3, GMRewardAdapter.class);// 激励
        adapterHashMap.put(2, GMFeedAdapter.class);
        return adapterHashMap;
    }

    @Override
    public String getAdapterVersion() {
        return "1.2.0";
    }

    @Override
    public String getAdnSDKVersion() {
        // Any Throwable from querying the SDK version is logged, and an empty string is returned
        // instead.
        try {
            return TTAdSdk.getAdManager().getSDKVersion();
        } catch (Throwable e) {
            showException(e);
        }
        return "";
    }
}
