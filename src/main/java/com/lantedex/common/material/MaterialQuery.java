/*
 * Checks an ad's reported materials against the audit results held in AdStore.materialCache. It
 * answers the listener exactly once, synchronously, inside query.
 */
package com.lantedex.common.material;

import com.lantedex.api.bean.ReportMaterialInfo;
import com.lantedex.base.bean.AdError2;
import com.lantedex.base.bean.AdStore;
import com.lantedex.common.dao.material.MaterialEntity;
import com.lantedex.constant.ErrorConstant;

import java.util.List;

/**
 * Checks an ad's materials against the stored audit results: a material that failed its audit
 * fails the query.
 */
public class MaterialQuery {

    private final List<ReportMaterialInfo> infos;

    private final MaterialQueryListener listener;

    public MaterialQuery(List<ReportMaterialInfo> infos, MaterialQueryListener listener) {
        this.infos = infos;
        this.listener = listener;
    }

    public void query() {
        for (ReportMaterialInfo info : infos) {
            // A material with a null id, or with no stored audit result, passes the check.
            MaterialEntity entity = info.getMaterialId() != null ? AdStore.materialCache.get(info.getMaterialId()) : null;
            if (entity != null && entity.status == MaterialEntity.STATUS_REJECTED) {
                listener.onError(new AdError2(ErrorConstant.ADN_MATERIAL_INVALID));
                // The first rejected material ends the query. An empty list goes straight to
                // onSucc.
                return;
            }
        }
        listener.onSucc();
    }
}
