/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

import java.util.Map;

public class AdRequest {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setCodeId(String codeId) {
            request.codeId = codeId;
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setExtOption(Map<String, Object> extOption) {
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
