/*
 * Turns an ErrorInfo into the code and the one-line description that an app's listener reads.
 */
package com.zaltelio.core.api;

import com.zaltelio.core.utils.error.ErrorInfo;

/**
 * An error as the app's listener gets it.
 */
public class UMNError {
    public String code;
    private final String desc;

    public UMNError(ErrorInfo errorInfo) {
        code = errorInfo.getCode();
        // The network's own code and message follow in parentheses only when detailCode is set,
        // e.g. msg "x", detail "5" and "y" give "x (5 y)".
        desc = errorInfo.getDetailCode() != null
                ? errorInfo.getMsg() + " (" + errorInfo.getDetailCode() + " " + errorInfo.getDetailMsg() + ")"
                : errorInfo.getMsg();
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "UMNError{code=" + code + ", desc=" + desc + "}";
    }
}
