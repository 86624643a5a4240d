/* Stand-in for the AdGain ad SDK: a plain placeholder so the adapters run here, not the real SDK. */
package com.adgain.sdk.api;

public class AdError {
    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static AdError noFill() {
        return new AdError(-1, "no fill");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + errorCode + ", message=" + message + "}";
    }
}
