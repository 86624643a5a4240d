/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.core;

import android.content.Context;

public class QMConfig {
    private final QMCustomControl customControl;

    private QMConfig(Builder builder) {
        customControl = builder.customControl;
    }

    public static class Builder {
        private QMCustomControl customControl;

        public Builder customControl(QMCustomControl customControl) {
            this.customControl = customControl;
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig(this);
        }
    }
}
