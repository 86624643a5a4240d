/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.fusion;

import com.beizi.ad.model.BeiZiLocation;

public abstract class BeiZiCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseOaid();

    public abstract String getDevOaid();

    public abstract boolean isCanUseGaid();

    public abstract boolean isCanUseAppList();

    public abstract BeiZiLocation getLocation();
}
