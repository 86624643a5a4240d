/*
 * Builds the error reported for a failed ad request. Every constructor ends in the (code, msg)
 * one, and the others add a detail, a sub code, a sub message or per-network errors on top.
 * netCode is set only by direct assignment.
 */
package com.lantedex.base.bean;

import com.lantedex.api.bean.AdnErrorInfo;
import com.lantedex.constant.ErrorConstant;

import java.util.List;

public class AdError2 {

    public String code;

    public String msg;

    /**
     * The HTTP or network code of a failed request.
     */
    public String netCode;

    /**
     * The code and message under code and msg: a server status, or the network's own.
     */
    public String subCode;

    public String subMsg;

    /**
     * Stays null unless the ErrorConstant-and-list constructor is used, so readers must check for
     * null.
     */
    public List<AdnErrorInfo> adnErrorInfos;

    public AdError2(ErrorConstant error) {
        this(error.getCodeString(), error.getMsg());
    }

    public AdError2(ErrorConstant error, String detail) {
        // The detail is joined to the constant's message with no separator, so it must bring its
        // own, for example ": timeout".
        this(error.getCodeString(), error.getMsg() + detail);
    }

    public AdError2(ErrorConstant error, List<AdnErrorInfo> adnErrorInfos) {
        this(error.getCodeString(), error.getMsg());
        this.adnErrorInfos = adnErrorInfos;
    }

    public AdError2(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public AdError2(String code, String msg, String subCode) {
        this(code, msg);
        this.subCode = subCode;
    }

    public AdError2(String code, String msg, String subCode, String subMsg) {
        this(code, msg, subCode);
        this.subMsg = subMsg;
    }

    @Override
    public String toString() {
        // Fields that were never set print as null, for example netCode='null'.
        return "AdError2{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", netCode='" + netCode + '\'' +
                ", subCode='" + subCode + '\'' +
                ", subMsg='" + subMsg + '\'' +
                ", adnErrorInfos=" + adnErrorInfos +
                '}';
    }
}
