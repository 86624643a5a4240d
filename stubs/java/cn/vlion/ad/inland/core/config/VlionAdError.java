/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.core.config;

public class VlionAdError {
    private final int code;
    private final String desc;

    public VlionAdError(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "VlionAdError{code=" + code + ", desc=" + desc + "}";
    }
}
