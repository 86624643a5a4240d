/*
 * Error details handed to callers: code, message, request id and one entry per ad network error.
 * It is built either from an internal AdError2 or from raw values, and toString gives a readable
 * multi-line dump.
 */
package com.lantedex.api.bean;

import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdError2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMTErrorInfo {
    private String code = "";
    private String msg = "";
    private String requestId = "";
    /**
     * Starts as an empty list, so the second constructor leaves getAdnErrorList and toString with
     * a list rather than null.
     */
    private List<AdnErrorInfo> adnErrorList = new CopyOnWriteArrayList();

    /**
     * A null adBean keeps requestId empty. A non-null adnErrorInfos list is assigned as is, not
     * copied, so later changes to it show here.
     */
    public  UMTErrorInfo(AdError2 adError, AdBean adBean) {
        code = adError.code;
        msg = adError.msg;
        if (adBean!= null) {
            requestId = adBean.requestId;
        }

        if (adError.adnErrorInfos != null) {
            adnErrorList = adError.adnErrorInfos;
        }
    }

    public UMTErrorInfo(String code, String msg, String requestId) {
        this.code = code;
        this.msg = msg;
        this.requestId = requestId;
    }

    public List<AdnErrorInfo> getAdnErrorList() {
        return adnErrorList;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        try {
            StringBuilder adnInfo = new StringBuilder();
            // Each entry adds a newline, then a line such as adnName:a adnSlotId:b adnId:c code:d
            // msg:e.
            for (AdnErrorInfo adnErrorInfo : adnErrorList) {
                adnInfo.append("\nadnName:");
                adnInfo.append(adnErrorInfo.getAdnName());
                adnInfo.append(" adnSlotId:");
                adnInfo.append(adnErrorInfo.getAdnSlotId());
                adnInfo.append(" adnId:");
                adnInfo.append(adnErrorInfo.getAdnId());
                adnInfo.append(" code:");
                adnInfo.append(adnErrorInfo.getCode());
                adnInfo.append(" msg:");
                adnInfo.append(adnErrorInfo.getMsg());
            }
            return "error info {" +
                    "code='" + code + '\'' +
                    ", msg='" + msg + '\'' +
                    ", requestId='" + requestId + '\'' +
                    ", adnErrorList=" + adnInfo.toString() +
                    '}';
        } catch (Exception e) {
            // Any exception while formatting makes the method return an empty string.
            e.printStackTrace();
        }
        return  "";
    }
}
