/*
 * Initialises the ptg ad SDK for the mediation layer and tells the layer which adapter class
 * serves each ad type. initAdn validates the app key and builds the SDK config. That config
 * carries a controller that answers the SDK's device-data questions mostly from PrivacyConfig.
 * initAdn reports the outcome through callInitSuccess or callInitFail. The other methods report
 * the SDK and adapter versions and the adapter map.
 */
package com.lantedex.network.fancy;

import android.content.Context;
import android.text.TextUtils;

import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.PtgSDKConfig;
import com.ptg.adsdk.lib.interf.PtgCustomController;
import com.ptg.adsdk.lib.model.AdLocation;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.api.util.ChannelUtils;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.config.PrivacyConfig;
import com.lantedex.constant.ErrorConstant;

import java.util.HashMap;
import java.util.List;

public class FancyInitManager extends UMTCustomInitManager {

    private static final String TAG = FancyInitManager.class.getSimpleName();

    /**
     * An empty or missing appKey fails at once with ADN_APP_KEY_FAIL, and the SDK is never
     * initialised; otherwise the adn app id becomes the media id and the app key becomes the media
     * secret.
     */
    @Override
    public void initAdn(Context context, final UMTCustomInitConfig info) {
        String appKey = (String) ChannelUtils.getValue("appKey", info);
        if (TextUtils.isEmpty(appKey)) {
            callInitFail(ErrorConstant.ADN_APP_KEY_FAIL.getCodeString(), ErrorConstant.ADN_APP_KEY_FAIL.getMsg());
            return;
        }

        // The SDK debug flag follows the host's init config.
        PtgAdSdk.init(context, new PtgSDKConfig.Builder().setMediaId(info.getAdnAppId())
                .setMediaSecret(appKey)
                .setDebug(info.getUmtInitConfig().isDebug)
                .setPtgCustomController(new PtgCustomController() {

                    // Permission answers are read from static PrivacyConfig fields at each call,
                    // so later changes to those fields show up in later answers.
                    @Override
                    public boolean isAllowSDKObtainPhoneInfo() {
                        return PrivacyConfig.isCanUseReadPhoneState;
                    }

                    // A configured IMEI overrides the SDK default; an empty one falls back to the
                    // parent controller's value.
                    @Override
                    public String getMediaDeviceImei() {
                        if (!TextUtils.isEmpty(PrivacyConfig.imei)) {
                            return PrivacyConfig.imei;
                        }
                        return super.getMediaDeviceImei();
                    }

                    @Override
                    public boolean isAllowSDKObtainAndroidId() {
                        return PrivacyConfig.isCanUseAndroidId;
                    }

                    @Override
                    public String getMediaAndroidId() {
                        return getUMTAndroidId();
                    }

                    @Override
                    public boolean isAllowSDKObtainOaId() {
                        return PrivacyConfig.isCanUseOaid;
                    }

                    @Override
                    public String getMediaDeviceOaId() {
                        return getUMTOaid();
                    }

                    @Override
                    public boolean isAllowSDKObtainMacAddress() {
                        return PrivacyConfig.isCanUseMacAddress;
                    }

                    // As with the IMEI, an empty configured MAC falls back to the parent
                    // controller.
                    @Override
                    public String getMediaMacAddress() {
                        if (!TextUtils.isEmpty(PrivacyConfig.mac)) {
                            return PrivacyConfig.mac;
                        }
                        return super.getMediaMacAddress();
                    }

                    @Override
                    public boolean isAllowSDKObtainLocation() {
                        return PrivacyConfig.isCanUseLocation;
                    }

                    // Copies the configured location's longitude and latitude into an SDK
                    // AdLocation. A null location, or any throwable while reading it, falls back
                    // to the parent controller's result.
                    @Override
                    public AdLocation getMediaLocation() {
                        try {
                            if (PrivacyConfig.location != null) {
                                AdLocation location = new AdLocation();
                                location.setLongitude(PrivacyConfig.location.getLongitude());
                                location.setLatitude(PrivacyConfig.location.getLatitude());
                                return location;
                            }
                        } catch (Throwable e) {
                            showException(e);
                        }
                        return super.getMediaLocation();
                    }

                    @Override
                    public boolean isAllowSDKInstallList() {
                        return PrivacyConfig.isCanAppList;
                    }

                    // Supplies the configured package list only when it is non-null and non-empty.
                    @Override
                    public List<String> getMediaInstalledPackages() {
                        if (PrivacyConfig.applist != null && !PrivacyConfig.applist.isEmpty()) {
                            return PrivacyConfig.applist;
                        }
                        return super.getMediaInstalledPackages();
                    }


                    @Override
                    public boolean isAllowSDKObtainWifiState() {
                        return PrivacyConfig.isCanUseWifiState;
                    }

                    @Override
                    public boolean isAllowSDKObtainWriteExternal() {
                        return PrivacyConfig.isCanUseWriteExternal;
                    }


                    @Override
                    public String getAliBoot() {
                        return super.getAliBoot();
                    }

                    @Override
                    public String getAliUpdate() {
                        return super.getAliUpdate();
                    }


                    // IP collection is refused regardless of PrivacyConfig.
                    @Override
                    public boolean isAllowSDKObtainIp() {
                        return false;
                    }

                    // Inverts the boolean: personalised ads allowed gives 0, disallowed gives 1.
                    @Override
                    public int getPersonalizedState() {
                        return PrivacyConfig.isGetPersonAds ? 0 : 1;
                    }

                    @Override
                    public boolean getProgrammaticRecommendState() {

                        return PrivacyConfig.isProgrammaticRecommend;
                    }
                }).build(), new PtgAdSdk.Callback() {
            // Sensor status is applied only after a successful init, and before success is
            // reported.
            @Override
            public void success() {
                PtgAdSdk.setSensorStatus(info.getUmtInitConfig().sensorEnable);
                showLog(TAG, "Fancy init succ");
                callInitSuccess();
            }

            // The SDK failure code is passed on as a string, together with its message.
            @Override
            public void fail(int id, String message) {
                showLog(TAG, "Fancy init fail code:" + id + "  msg:" + message);
                callInitFail(String.valueOf(id), message);
            }
        });
    }


    /**
     * Any throwable from the SDK config lookup is logged and yields an empty string.
     */
    @Override
    public String getAdnSDKVersion() {
        try {
            return PtgAdSdk.getConfig().getSdkVersionName();
        } catch (Throwable e) {
            showException(e);
        }
        return "";
    }


    @Override
    public String getAdapterVersion() {
        return "1.3.0";
    }

    /**
     * Builds a new map on each call, pairing each key number with its adapter class: 1 with
     * splash, 2 with feed, 3 with reward and 5 with interstitial.
     */
    @Override
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        HashMap<Integer, Class<? extends ProxyAdapter>> map = new HashMap<>();
        map.put(1, FancySplashAdapter.class);
        map.put(5, FancyInterstitialAdapter.class);
        map.put(3, FancyRewardAdapter.class);
        map.put(2, FancyFeedAdapter.class);
        return map;
    }
}
