package com.lantedex.api.bean;

/**
 * Events of one shown feed ad.
 */
public interface UMTFeedEventListener {

    void onAdShow();

    void onAdClick();

    void onAdDismiss();

    void onShowError(UMTErrorInfo error);
}
