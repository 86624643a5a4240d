/* Stand-in for the Wangmai ad SDK (com.wangmai): a plain placeholder so the adapters run here, not the real SDK. */
package com.wangmai.appsdkdex;

import com.wangmai.common.bean.WMLocation;

public class WMCustomPrivateController {
    public boolean isCanUseLocation() {
        return false;
    }

    public WMLocation getLocation() {
        return null;
    }

    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public boolean isCanUseBootId() {
        return false;
    }

    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseWifiState() {
        return false;
    }

    public String getDevMacAddress() {
        return null;
    }

    public boolean isCanUseNetworkState() {
        return false;
    }

    public boolean isCanUseWriteExternal() {
        return false;
    }

    public boolean isCanUseAppList() {
        return false;
    }

    public boolean isCanUseInstallPackages() {
        return false;
    }

    public boolean isCanUsePermissionRecordAudio() {
        return false;
    }
}
