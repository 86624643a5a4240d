/*
 * Stand-in for the YLH ad SDK (com.qq.e): a plain placeholder so the adapters run here, not the real SDK.
 */
package com.qq.e.comm.pi;

public interface AdData {
    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getCurrentPosition();

        int getDuration();
    }
}
