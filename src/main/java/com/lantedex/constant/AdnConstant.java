package com.lantedex.constant;

/**
 * The adapter table under the name AdnRegistry reads: AdnConstant.getAdapter and
 * AdnConstant.AdapterInfo are AdapterRegistry's, one table.
 */
public class AdnConstant extends AdapterRegistry {
}
