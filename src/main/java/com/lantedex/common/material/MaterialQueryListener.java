/*
 * Receives MaterialQuery's single answer: onSucc, or onError for a rejected material.
 */
package com.lantedex.common.material;

import com.lantedex.base.bean.AdError2;

public interface MaterialQueryListener {

    void onError(AdError2 adError);

    void onSucc();
}
