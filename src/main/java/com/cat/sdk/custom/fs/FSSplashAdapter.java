/*
 * Adapts the Fission SDK splash ad to the UMT custom splash adapter, using the same load flow as
 * the rewarded adapter but with slot type 2. load resolves the slot id and logs the timeout and
 * the size in pixels. It then maps SDK callbacks to the framework: onLoad stores the splash in
 * mFissionSplash, and onMaterialCached sets status to 1 and reports the cache result with an
 * optional price. show must come after onLoad, because it uses mFissionSplash directly to attach
 * the interaction listener and draw into the given container. isReady and destroy read and clear
 * the same two fields.
 */
package com.cat.sdk.custom.fs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cat.sdk.utils.DeveloperLog;
import com.cat.sdk.utils.ScreenUtils;
import com.lantedex.api.UMTAdConfig;
import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.custom.UMTAdnServerConfig;
import com.lantedex.splash.api.UMTCustomSplashAdapter;
import com.zm.fissionsdk.api.FissionSdk;
import com.zm.fissionsdk.api.FissionSlot;
import com.zm.fissionsdk.api.interfaces.IFissionLoadManager;
import com.zm.fissionsdk.api.interfaces.IFissionSplash;

import java.util.List;

import org.json.JSONObject;

public class FSSplashAdapter extends UMTCustomSplashAdapter {

    private String tag = "FSSplashAdapter";

    private IFissionSplash mFissionSplash;

    /**
     * Starts at 0 and onMaterialCached sets it to 1. isReady reads it, and onError uses it to
     * choose between a cache failure and a load failure.
     */
    private int status;

    @Override
    public void load(Context context, UMTAdConfig adConfig, final UMTAdnServerConfig customConfig) {

        // Replaced by "slot_id" from the server custom config when that JSON parses; any parse or
        // lookup error keeps this value.
        String slot_id = customConfig.getAdnSlotId();
        try {
            slot_id = new JSONObject(customConfig.getServerCustomConfig()).getString("slot_id");
        } catch (Exception e) {

        }

        // Seconds, with a default of 5 for zero or negative input, then turned into milliseconds:
        // 0 becomes 5000 and 2 becomes 2000.
        int timeout = adConfig.fetchAdTimeOut > 0 ? adConfig.fetchAdTimeOut : 5;
        timeout *= 1000;

        // The configured width and height are taken as dp and converted to pixels. Zero or less
        // falls back to the screen width and the real screen height in dp. Both values go to the
        // log line below.
        int width = ScreenUtils.dp2px(adConfig.width > 0 ? adConfig.width : ScreenUtils.getScreenWidthDip(context));
        int height = ScreenUtils.dp2px(adConfig.height > 0 ? adConfig.height : ScreenUtils.getRealScreenHeightDp(context));


        DeveloperLog.LogE(tag, "load width=" + width + ",height=" + height + ",slot_id=" + slot_id + ",tolerateTime=" + timeout);

        FissionSlot.Builder builder = new FissionSlot.Builder().setContext(context)
                .setSlotType(2)// 该广告位使用类型
                .setSlotId(slot_id)// 广告位id
                .setCount(1);//广告加载个数

        FissionSdk.getLoadManager().loadSplash(builder.build(),//构建广告槽位
                new IFissionLoadManager.AsyncSplashLoadListener() {
                    /**
                     * 物料素材缓存成功
                     */
                    @Override
                    public void onMaterialCached() {
                        DeveloperLog.LogE(tag, "onMaterialCached");
                        // Set before the price lookup, so isReady reports ADN_READY and a later
                        // onError counts as a cache failure.
                        status = 1;
                        int price = 0;
                        try {
                            // Throws and leaves the price at 0 if mFissionSplash is still null or
                            // the SDK call fails.
                            price = mFissionSplash.getECpm();
                        } catch (Exception e) {

                        }
                        // 竞价类型为1时带上价格
                        if (customConfig.getBiddingType() == 1) {
                            callAdCacheSucc(price);
                        } else {
                            callAdCacheSucc();
                        }
                    }

                    /**
                     * 物料素材缓存失败
                     *
                     * @param code 错误码
                     * @param msg 错误信息
                     */
                    @Override
                    public void onMaterialCacheFailed(int code, String msg) {
                        DeveloperLog.LogE(tag, "onMaterialCacheFailed:code=" + code + ",msg=" + msg);
                        callAdCacheFail(code + "", msg);
                    }

                    /**
                     * 广告加载成功
                     *
                     * @param list mFissionSplash可以展示的物料对象
                     */
                    @Override
                    public void onLoad(List<IFissionSplash> list) {
                        DeveloperLog.LogE(tag, "onLoad");
                        // A null list returns without any framework callback; only the first
                        // splash is kept.
                        if (list == null) return;
                        DeveloperLog.LogE(tag, "onLoad list size:" + list.size());
                        mFissionSplash = list.get(0);
                        if (mFissionSplash != null) {
                            callAdDataLoadSucc();
                        } else {
                            // A null first entry is reported as load failure "1" with message "1".
                            callLoadFail("1", "1");
                        }
                    }

                    /**
                     * 广告加载失败
                     *
                     * @param errorCode 错误码
                     * @param msg       错误信息
                     */
                    @Override
                    public void onError(int errorCode, String msg) {
                        DeveloperLog.LogE(tag, "onError");
                        // Cache failures use code "0" and load failures use code "1". The SDK
                        // errorCode is dropped, and a null msg becomes "null".
                        if (status == 1) {
                            callAdCacheFail("0", msg + "");
                        } else {
                            callLoadFail("1", msg + "");
                        }
                    }
                });
    }

    @Override
    public void show(ViewGroup currentContainer) {
        // Precondition: onLoad must have stored a splash, because mFissionSplash is used here
        // without a null check.
        DeveloperLog.LogE(tag, "show");
        // 设置广告的事件监听
        mFissionSplash.setSplashInteractionListener(new IFissionSplash.SplashInteractionListener() {
            @Override
            public void onShow() {
                DeveloperLog.LogE(tag, "onShow");
                callAdShow();
            }

            // Not forwarded; the show callback comes from onShow.
            @Override
            public void onPresent() {

            }

            /**
             * 广告展示失败
             *
             * @param errorId  错误码
             * @param errorMsg 错误信息
             */
            @Override
            public void onShowFailed(int errorId, String errorMsg) {
                DeveloperLog.LogE(tag, "onShowFailed");
                // Unlike the rewarded adapter, a failed splash show is reported as a show error,
                // with the SDK's id turned into a string.
                callAdShowError(errorId + "", errorMsg);
            }

            /**
             * 广告点击
             *
             * @param view 点击view
             */
            @Override
            public void onClick(View view) {
                DeveloperLog.LogE(tag, "onClick");
                callAdClick();
            }

            /**
             * 广告关闭
             */
            @Override
            public void onClose() {
                DeveloperLog.LogE(tag, "onClose");
                callAdDismiss();
            }

            /**
             * 广告跳过
             */
            @Override
            public void onSkip() {
                // Skipping and closing both end the splash through callAdDismiss.
                DeveloperLog.LogE(tag, "onSkip");
                callAdDismiss();
            }
        });

        // Draws the splash into the container the framework passed in, after the listener above is
        // in place.
        mFissionSplash.showSplash(currentContainer);
    }

    @Override
    public AdnReadyStatus isReady() {
        if (status == 1) {
            return AdnReadyStatus.ADN_READY;
        } else {
            return AdnReadyStatus.ADN_NOT_READY;
        }
    }

    @Override
    public void destroy() {
        // Releases the SDK splash and clears the field. status keeps its value, so isReady is not
        // changed by this.
        if (mFissionSplash != null) {
            mFissionSplash.destroy();
            mFissionSplash = null;
        }
    }
}
