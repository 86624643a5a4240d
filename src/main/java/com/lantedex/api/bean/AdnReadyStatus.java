/*
 * Returned by AdnAdapter.isReady and checked in notifyLoadSuccess.
 */
package com.lantedex.api.bean;

public enum AdnReadyStatus {
    ADN_READY,
    ADN_NOT_READY,
    ADN_NO_API
}
