package com.zaltelio.core.utils.error;

import com.zaltelio.core.bean.UMNAdInfo;

/**
 * An error of one source: UMN's code and message, and the network's own code and message when it
 * gave one.
 */
public class ErrorInfo {
    private final String code;
    private final String msg;
    private final String detailCode;
    private final String detailMsg;
    private UMNAdInfo info;

    public ErrorInfo(String code, String msg) {
        this(code, msg, null, null);
    }

    public ErrorInfo(String code, String msg, String detailCode, String detailMsg) {
        this.code = code;
        this.msg = msg;
        this.detailCode = detailCode;
        this.detailMsg = detailMsg;
    }

    /**
     * Tags the error with the ad info of the load it belongs to.
     */
    public ErrorInfo setInfo(UMNAdInfo info) {
        this.info = info;
        return this;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public String getDetailMsg() {
        return detailMsg;
    }

    @Override
    public String toString() {
        return code + " " + msg + (detailCode != null ? " (" + detailCode + " " + detailMsg + ")" : "");
    }
}
