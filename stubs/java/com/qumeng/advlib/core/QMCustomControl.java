/*
 * Stand-in for the Qumeng ad SDK (com.qumeng): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qumeng.advlib.core;

import android.content.pm.PackageInfo;

import java.util.List;
import java.util.Map;

/** The app's privacy answers; each default is the most private one. */
public abstract class QMCustomControl {
    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getDevImei() {
        return null;
    }

    public String getMacAddress() {
        return null;
    }

    public String getDevImsi() {
        return null;
    }

    public boolean isCanUseAppList() {
        return false;
    }

    public List<PackageInfo> getAppList() {
        return null;
    }

    public boolean isCanUseBootId() {
        return false;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return false;
    }

    public boolean isCanUseOaid() {
        return false;
    }

    public String getOaid() {
        return null;
    }

    public IQLocation getQLocation() {
        return null;
    }

    public Map<String, Object> getCustomConfig() {
        return null;
    }
}
