/*
 * The callback ShakeManager calls for each accepted shake.
 */
package com.ixvovo.openadsdk.shake;

public interface ShakeListener {
    void onShake();
}
