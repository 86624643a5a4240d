/*
 * Stand-in for the Kuaishou ad SDK (com.kwad), not the real SDK: a plain placeholder so that the adapters in
 * com.lantedex.network.kuaishou run here. Behaviour comes from standin.StandIn.
 */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdResultData {
    private final List<AdTemplate> adTemplateList = new ArrayList<>();

    public List<AdTemplate> getAdTemplateList() {
        return adTemplateList;
    }
}
