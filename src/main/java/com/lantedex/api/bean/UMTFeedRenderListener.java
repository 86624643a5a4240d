package com.lantedex.api.bean;

/**
 * Render result of one express feed ad.
 */
public interface UMTFeedRenderListener {

    void onAdRenderSucc();

    void onAdRenderFail(UMTErrorInfo error);
}
