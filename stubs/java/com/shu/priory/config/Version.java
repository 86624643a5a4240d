/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory.config;

public class Version {
    public static String getVersion() {
        return "1.0.0-standin";
    }
}
