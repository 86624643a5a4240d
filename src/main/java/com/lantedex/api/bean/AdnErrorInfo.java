/*
 * Holds one network's failure within a request: its name, slot id and numeric id, with that
 * network's own error code and message. All values are set once by the constructor and only read
 * afterwards.
 */
package com.lantedex.api.bean;

/**
 * One network's error inside a UMT request.
 */
public class AdnErrorInfo {
    private String adnName;
    private String adnSlotId;
    private long adnId;
    /**
     * The network's code is kept as a String, not an int.
     */
    private String code;
    private String msg;

    public AdnErrorInfo(String adnName, String adnSlotId, long adnId, String code, String msg) {
        this.adnName = adnName;
        this.adnSlotId = adnSlotId;
        this.adnId = adnId;
        this.code = code;
        this.msg = msg;
    }

    public String getAdnName() {
        return adnName;
    }

    public String getAdnSlotId() {
        return adnSlotId;
    }

    public long getAdnId() {
        return adnId;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
