package com.lantedex.constant;

import com.lantedex.common.dao.CacheDao;

public class InitManager {

    /**
     * Fills the adapter table from the networks' slot infos stored by earlier strategy responses,
     * so that a restarted app knows its networks before the next response.
     */
    public static void initAdapters() {
        CacheDao.getInstance().loadAllAdnInfo();
    }
}
