/* Stand-in for the BeiZi ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.beizi.ad.model;

public class BeiZiLocation {
}
