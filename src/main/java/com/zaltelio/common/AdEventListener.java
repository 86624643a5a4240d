/*
 * Public name for the internal event listener; adds no methods.
 */
package com.zaltelio.common;

public interface AdEventListener extends com.zaltelio.internal.AdEventListener {
}
