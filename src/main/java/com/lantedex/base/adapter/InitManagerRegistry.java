package com.lantedex.base.adapter;

import com.lantedex.api.UMTCustomInitManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The one init manager of each network, by adnId.
 */
public class InitManagerRegistry {

    public static Map<Long, UMTCustomInitManager> initManagers = new ConcurrentHashMap<>();
}
