/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.base.util.init;

public abstract class VlionPrivateController {
    public abstract boolean isCanUsePhoneState();

    public abstract String getImei();

    public abstract String getOaid();

    public abstract boolean isCanUseLocation();

    public abstract VlionLocation getLocation();

    public abstract boolean isCanUseGaid();
}
