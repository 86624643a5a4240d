/* Stand-in for the iFly ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.shu.priory.conn;

import android.view.View;

import com.shu.priory.bean.AdImage;

import java.util.Collections;
import java.util.List;

import standin.StandIn;

/** A text-only placeholder ad: a title and a description, no images. */
public class NativeDataRef {
    private final String slotId;

    public NativeDataRef(String slotId) {
        this.slotId = slotId;
    }

    public double getPrice() {
        return StandIn.price(slotId) / 100.0;
    }

    public void onBiddingFailure(int code, String info) {
    }

    public void onBiddingSuccess() {
    }

    public String getTitle() {
        return "iFly native";
    }

    public String getAppName() {
        return "";
    }

    public int getActionType() {
        return 1;
    }

    public int getAppSize() {
        return 0;
    }

    public String getDevelopName() {
        return "";
    }

    public String getPrivacyUrl() {
        return "";
    }

    public String getAppVer() {
        return "";
    }

    public String getPermissionInfoUrl() {
        return "";
    }

    public String getFunctionDescUrl() {
        return "";
    }

    public String getAdSourceMark() {
        return "iFly";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getIconUrl() {
        return "";
    }

    public String getDesc() {
        return "iFly native ad";
    }

    public String getCtatext() {
        return "Open";
    }

    public AdImage getAdImg() {
        return null;
    }

    public List<AdImage> getAdImgList() {
        return Collections.emptyList();
    }

    public boolean onExposure(View view) {
        return true;
    }

    public void onClick(View view, Object... args) {
    }
}
