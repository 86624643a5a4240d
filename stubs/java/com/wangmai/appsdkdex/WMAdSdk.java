/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.appsdkdex;

import android.content.Context;

import standin.StandIn;

public class WMAdSdk {
    private static Context context;

    /** The context the SDK was built with; ads build their views with it. */
    public static Context getContext() {
        return context;
    }

    public static String getSdkVersion() {
        return "1.0.0-standin";
    }

    public void init(IInitCallback callback) {
        StandIn.post(callback::onSuccess);
    }

    public interface IInitCallback {
        void onSuccess();

        void onFail(String msg);
    }

    public static class Builder {
        public Builder setToken(String token) {
            return this;
        }

        public Builder setkey(String key) {
            return this;
        }

        public Builder enablePersonalized(boolean personalized) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder setPrivateController(WMCustomPrivateController controller) {
            return this;
        }

        public WMAdSdk build(Context buildContext) {
            context = buildContext.getApplicationContext();
            return new WMAdSdk();
        }
    }
}
