package com.lantedex.common.request;

public class RequestState {

    /**
     * SystemClock.elapsedRealtime() of the last request to the ad server.
     */
    public static long lastRequestTime;
}
