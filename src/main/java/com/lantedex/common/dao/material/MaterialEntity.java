package com.lantedex.common.dao.material;

/**
 * One audited material: its id (MaterialIdUtils) and the audit result.
 */
public class MaterialEntity {
    public static final int STATUS_REJECTED = 2;

    public String materialId;
    public int status;
}
