/*
 * Holds one ad response as public fields: the list of AdData, the response code and error text,
 * the raw payload, the request id and timing values, plus the version and ctl strings. The getters
 * and setters are private, so other classes read and write the fields directly. getFirstAdCode
 * derives the first ad's adType, and toString renders every field in one line.
 */
package com.adsdk.core;

import java.util.List;

public final class AdObject {
    public String version;
    public long processTime;
    public String reqId;
    public int code;
    public String errorMessage;
    public String rawData;
    public List<AdData> ads;
    public long requestTime;
    public String ctl;

    private String getVersion() {
        return version;
    }

    private void setVersion(String version) {
        this.version = version;
    }

    private long getProcessTime() {
        return processTime;
    }

    private void setProcessTime(long processTime) {
        this.processTime = processTime;
    }

    private String getReqId() {
        return reqId;
    }

    private void setReqId(String reqId) {
        this.reqId = reqId;
    }

    private int getCode() {
        return code;
    }

    private void setCode(int code) {
        this.code = code;
    }

    private String getErrorMessage() {
        return errorMessage;
    }

    private void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    private List<AdData> getAds() {
        return ads;
    }

    private void setAds(List<AdData> ads) {
        this.ads = ads;
    }

    private String getRawData() {
        return rawData;
    }

    private void setRawData(String rawData) {
        this.rawData = rawData;
    }

    private long getRequestTime() {
        return requestTime;
    }

    private void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    private String getCtl() {
        return ctl;
    }

    private void setCtl(String ctl) {
        this.ctl = ctl;
    }
    /**
     * Returns 0 when ads is null or empty, so a caller gets a number without its own null check;
     * otherwise only the first element's adType counts, e.g. ads holding types 3 and 5 yields 3.
     */
    private int getFirstAdCode() {
        if (this.ads == null || this.ads.isEmpty()) {
            return 0;
        }
        AdData adData = this.ads.get(0);
        return adData.adType;
    }
    @Override
    public final String toString() {
        return "AdObject{" +
                "ad=" + ads +
                ", version='" + version + '\'' +
                ", process_time=" + processTime +
                ", reqid='" + reqId + '\'' +
                ", code=" + code +
                ", error_message='" + errorMessage + '\'' +
                ", rawData='" + rawData + '\'' +
                ", requestTime=" + requestTime +
                ", ctl='" + ctl + '\'' +
                '}';
    }
}
