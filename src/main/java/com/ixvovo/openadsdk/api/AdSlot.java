package com.ixvovo.openadsdk.api;

/**
 * 广告位信息. The templates only carry it along.
 */
public class AdSlot {
}
