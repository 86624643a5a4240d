/*
 * Stand-in for the Kuaishou ad SDK (com.kwad), not the real SDK: a plain placeholder so that the adapters in
 * com.lantedex.network.kuaishou run here. Behaviour comes from standin.StandIn.
 */
package com.kwad.sdk.core.response.model;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public String mOriginJString;
    public List<AdInfo> adInfoList = new ArrayList<>();

    public static class AdInfo {
        public JSONObject toJson() {
            return new JSONObject();
        }
    }
}
