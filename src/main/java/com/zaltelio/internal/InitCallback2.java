/*
 * Receives an init's outcome: onSuccess, or onError with the failure's throwable.
 */
package com.zaltelio.internal;

public interface InitCallback2 {
    void onSuccess();

    void onError(Throwable throwable);
}
