/*
 * An immutable error made of a code and a message; toString joins both, which is what the
 * example's render-fail log prints.
 */
package com.ixvovo.openadsdk.common;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
