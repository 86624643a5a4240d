/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.StandIn;

public class BDAdConfig {
    private final String appsid;
    private final BDAdInitListener initListener;

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    private BDAdConfig(Builder builder) {
        appsid = builder.appsid;
        initListener = builder.initListener;
    }

    /** Starts the SDK; the listener hears later on the main thread (fail without an app id). */
    public void init() {
        if (initListener != null) {
            StandIn.post(() -> {
                if (appsid != null && !appsid.isEmpty()) {
                    initListener.success();
                } else {
                    initListener.fail();
                }
            });
        }
    }

    public static class Builder {
        private String appsid;
        private BDAdInitListener initListener;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCloseShake(boolean closeShake) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            initListener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
