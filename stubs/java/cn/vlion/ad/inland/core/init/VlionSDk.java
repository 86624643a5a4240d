/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.init;

import android.app.Application;

import cn.vlion.ad.inland.base.util.init.VlionSdkConfig;

public class VlionSDk {
    public static void setPersonalizedAdState(boolean personalized) {
    }

    public static void init(Application application, VlionSdkConfig config) {
    }

    public static int getSdkVersionCode() {
        return 100;
    }
}
