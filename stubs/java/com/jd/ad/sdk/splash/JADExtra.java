/* Stand-in for the JD ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.jd.ad.sdk.splash;

public class JADExtra {
    private final int price;

    JADExtra(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
