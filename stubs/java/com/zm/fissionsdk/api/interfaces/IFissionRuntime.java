/* Stand-in for the Fission ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.zm.fissionsdk.api.interfaces;

public interface IFissionRuntime {
    String getOAid();

    String getImei();

    String getAndroidId();

    String getMac();

    String getUid();

    int getCarrier();

    int getDeviceType();

    double getLatitude();

    double getLongitude();

    int getNetworkType();

    boolean isLogin();
}
