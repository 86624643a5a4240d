/*
 * Reports whether SDK init succeeded, or why it failed.
 */
package com.lantedex.api.init;

public interface UMTInitCallBack {

    void onSucc();

    void onFail(int code, String msg);
}
