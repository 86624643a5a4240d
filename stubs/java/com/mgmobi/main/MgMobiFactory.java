/*
 * Stand-in for the MgMobi ad SDK (com.mgmobi), not the real SDK: a plain placeholder so that the custom network
 * adapters in com.cat.sdk.custom.mg run here. Behaviour comes from standin.StandIn.
 */
package com.mgmobi.main;

public class MgMobiFactory {
    private static final MgMobiFactory INSTANCE = new MgMobiFactory();

    public static MgMobiFactory get() {
        return INSTANCE;
    }

    public MgMobiNative createMgMobiAdNative() {
        return new MgMobiNative();
    }
}
