/*
 * Stand-in for the Baidu ad SDK (com.baidu.mobads): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.baidu.mobads.sdk.api;

/** The stand-in's ads do not depend on the extras: they are accepted and dropped. */
public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
