/*
 * Receives one strategy request's outcome: the ad, or an error.
 */
package com.lantedex.common.request;

import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;

public interface AdRequestCallback {

    void onSuccess(AdBean adBean);

    void onError(AdError2 error);
}
