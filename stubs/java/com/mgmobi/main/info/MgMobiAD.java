/*
 * Stand-in for the MgMobi ad SDK (com.mgmobi), not the real SDK: a plain placeholder so that the custom network
 * adapters in com.cat.sdk.custom.mg run here. Behaviour comes from standin.StandIn.
 */
package com.mgmobi.main.info;

import android.view.View;

public class MgMobiAD {
    private final String codeId;

    private MgMobiAD(Builder builder) {
        codeId = builder.codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setView(View view) {
            return this;
        }

        public MgMobiAD build() {
            return new MgMobiAD(this);
        }
    }
}
