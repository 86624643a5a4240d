/*
 * Reports one network's init outcome: success, or the init error.
 */
package com.lantedex.common.interfaces;

import com.lantedex.base.bean.AdError2;

public interface AdnInitListener {

    void onSucc();

    void onError(AdError2 error);
}
