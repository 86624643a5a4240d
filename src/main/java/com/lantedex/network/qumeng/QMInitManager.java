/*
 * Connects the ad network SDK to the mediation layer: it reports the SDK and adapter versions,
 * starts the SDK with device identifiers gated by privacy settings, and maps format keys to
 * adapter classes. initAdn builds a QMConfig whose custom control reads each privacy switch and
 * value from PrivacyConfig whenever the SDK asks. It then applies the personal-recommendation and
 * sensor settings and signals success. Any throwable raised during setup is turned into an init
 * failure callback instead of escaping to the caller.
 */
package com.lantedex.network.qumeng;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.IQLocation;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.config.PrivacyConfig;
import com.lantedex.constant.ErrorConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QMInitManager extends UMTCustomInitManager {
  public static final String TAG = "QMInitManager";

  /**
   * Catching Throwable also covers an Error such as a missing or mismatched SDK class. In that
   * case the message is logged and the version reads as an empty string instead of crashing.
   */
  @Override public String getAdnSDKVersion() {
    try {
      return AiClkAdManager.getSdkVersion();
    } catch (Throwable e) {
      showLog(TAG, String.valueOf(e.getMessage()));
      return "";
    }
  }

  @Override public String getAdapterVersion() {
    return "1.2.0.1";
  }

  /**
   * Steps run in order: SDK init, personal recommendation, sensor switch, then callInitSuccess. A
   * throw before the success call skips the remaining steps and reports ADN_EXCEPTION_FAIL, with
   * the throwable's message appended to the standard text.
   */
  @Override public void initAdn(Context context, UMTCustomInitConfig umtCustomInitConfig) {
    try {
      AiClkAdManager.getInstance().init(new QMConfig.Builder().customControl(new QMCustomControl() {
        // These overrides return the PrivacyConfig fields at the moment the SDK calls them, not
        // values captured when init ran.
        @Override public boolean isCanUsePhoneState() {
          return PrivacyConfig.isCanUseReadPhoneState;
        }

        @Override public String getDevImei() {
          return PrivacyConfig.imei;
        }

        @Override public String getMacAddress() {
          return PrivacyConfig.mac;
        }

        // IMSI, the app list and location fall back to the QMCustomControl defaults rather than to
        // host-supplied values.
        @Override public String getDevImsi() {
          return super.getDevImsi();
        }

        @Override public boolean isCanUseAppList() {
          return PrivacyConfig.isCanAppList;
        }

        @Override public List<PackageInfo> getAppList() {
          return super.getAppList();
        }

        // Boot ID access is refused whatever the privacy settings say.
        @Override public boolean isCanUseBootId() {
          return false;
        }

        // The Android ID and OAID values come from the base manager's getters, while their on/off
        // switches come from PrivacyConfig.
        @Override public String getAndroidId() {
          return QMInitManager.this.getUMTAndroidId();
        }

        @Override public boolean isCanUseAndroidId() {
          return PrivacyConfig.isCanUseAndroidId;
        }

        @Override public boolean isCanUseOaid() {
          return PrivacyConfig.isCanUseOaid;
        }

        @Override public String getOaid() {
          return QMInitManager.this.getUMTOaid();
        }

        @Override public IQLocation getQLocation() {
          return super.getQLocation();
        }

        // A new map holding one fixed entry is built on every call.
        @Override public Map<String, Object> getCustomConfig() {
          Map<String, Object> map = new HashMap<>();
          map.put("lt_bt", "1");

          return map;
        }
      }).build(context));
      AiClkAdManager.getInstance().setPersonalRecommend(PrivacyConfig.isGetPersonAds);
      // This step has its own try block, so a failure to set the sensor switch is only logged and
      // does not turn a finished init into a failure.
      setSensorEnable(umtCustomInitConfig);
      callInitSuccess();
    } catch (Throwable e) {
      callInitFail(ErrorConstant.ADN_EXCEPTION_FAIL.getCodeString(),
          ErrorConstant.ADN_EXCEPTION_FAIL.getMsg() + e.getMessage());
      showException(e);
    }
  }

  private void setSensorEnable(UMTCustomInitConfig umtCustomInitConfig) {
    try {
      AiClkAdManager.getInstance().setTwistSwitch(umtCustomInitConfig.getUmtInitConfig().sensorEnable);
    } catch (Throwable throwable) {
      showException(throwable);
    }
  }

  /**
   * A new map is built on each call, so a caller that changes the result does not affect later
   * calls.
   */
  @Override public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {

    HashMap<Integer, Class<? extends ProxyAdapter>> hashMap = new HashMap<>();
    // keys are ad formats: 1 splash, 5 interstitial, 3 reward, 2 native feed
    hashMap.put(1, QMSplashAdapter.class);
    hashMap.put(5, QMInterstitialAdapter.class);
    hashMap.put(3, QMRewardAdapter.class);
    hashMap.put(2, QMFeedAdapter.class);
    return hashMap;
  }
}
