/*
 * Re-declares the internal init callback in the common package, adding no methods.
 */
package com.zaltelio.common;

public interface InitCallback2 extends com.zaltelio.internal.InitCallback2 {
}
