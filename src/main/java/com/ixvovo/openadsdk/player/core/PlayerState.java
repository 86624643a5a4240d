/*
 * Nine states a video player can be in, from IDLE to ERROR.
 */
package com.ixvovo.openadsdk.player.core;

public enum PlayerState {
    IDLE,
    PREPARING,
    PREPARED,
    // 首帧已渲染
    COVERED,
    STARTED,
    PAUSED,
    STOPPED,
    COMPLETED,
    ERROR
}
