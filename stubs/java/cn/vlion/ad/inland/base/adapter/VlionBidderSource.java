/* Stand-in for the Vlion ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package cn.vlion.ad.inland.base.adapter;

public enum VlionBidderSource {
    OtherReason
}
