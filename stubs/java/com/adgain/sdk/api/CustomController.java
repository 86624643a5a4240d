/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

public abstract class CustomController {
    public abstract boolean canReadLocation();

    public abstract boolean canUsePhoneState();

    public abstract boolean canUseAndroidId();

    public abstract boolean canUseWifiState();

    public abstract String getOaid();
}
