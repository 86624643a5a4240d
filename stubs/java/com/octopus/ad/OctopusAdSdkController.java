/* Stand-in for the Octopus ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.octopus.ad;

import com.octopus.ad.model.OctLocation;
import com.octopus.ad.model.ShakeValue;

public class OctopusAdSdkController {
    public boolean isCanUseLocation() {
        return false;
    }

    public OctLocation getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public boolean isCanShake() {
        return false;
    }

    public ShakeValue getShakeValue() {
        return null;
    }
}
