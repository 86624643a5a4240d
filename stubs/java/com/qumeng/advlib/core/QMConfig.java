/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.core;

import android.content.Context;

/** The stand-in's ads do not depend on the privacy answers: they are accepted and dropped. */
public class QMConfig {
    private QMConfig() {
    }

    public static class Builder {
        public Builder customControl(QMCustomControl customControl) {
            return this;
        }

        public QMConfig build(Context context) {
            return new QMConfig();
        }
    }
}
