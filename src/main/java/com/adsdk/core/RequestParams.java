/*
 * Holds request settings as a plain mutable object: integer counts and delays, a debug flag,
 * identifier and version strings, a long timestamp, four string lists and a list of endpoints,
 * each pairing a url with a delay. Fields are public, so other code reads and writes them
 * directly. Nothing sets defaults, so until assigned every int is 0, the boolean false, the long
 * 0, and every string and list null.
 */
package com.adsdk.core;

import java.util.List;

public final class RequestParams {

    /**
     * No range or unit is checked on any of these ints; zero or negative values are kept exactly
     * as given.
     */
    public int pageCount;
    public int timeout;
    public int retryCount;
    public int retryDelay;
    public int platform;
    public int networkType;
    public boolean debug;

    /**
     * Each string may be null, because neither the declarations nor the setters require a value.
     */
    public String deviceId;
    public String userToken;
    public String userAgent;
    public String sdkVersion;
    public String appVersion;
    public String locale;
    public String channel;

    /**
     * Declared as a long, so values above Integer.MAX_VALUE are stored without overflow.
     */
    public long timestamp;

    public List<String> tags;
    public List<String> params;
    public List<String> headerKeys;
    public List<String> cookies;

    /**
     * Stays null until a list is assigned, so code that reads it must handle null as well as an
     * empty list.
     */
    public List<Endpoint> endpoints;

    /**
     * Pairs a url with an integer delay; like the outer class, both fields are public, with url
     * starting null and delay starting 0.
     */
    public static final class Endpoint {

        public String url;
        public int delay;

        private void setUrl(String url) {
            this.url = url;
        }

        private void setDelay(int delay) {
            this.delay = delay;
        }

        private int getDelay() {
            return delay;
        }

        private String getUrl() {
            return url;
        }
    }

    private void setDebug(boolean debug) {
        this.debug = debug;
    }

    private void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    private void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    private void setPlatform(int platform) {
        this.platform = platform;
    }

    /**
     * Stores the caller's list reference itself rather than a copy, so items the caller adds
     * afterwards also appear in this object.
     */
    private void setTags(List<String> tags) {
        this.tags = tags;
    }

    private void setParams(List<String> params) {
        this.params = params;
    }

    private void setHeaderKeys(List<String> headerKeys) {
        this.headerKeys = headerKeys;
    }

    private void setCookies(List<String> cookies) {
        this.cookies = cookies;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    private void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    private void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    private void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    private void setLocale(String locale) {
        this.locale = locale;
    }

    private void setChannel(String channel) {
        this.channel = channel;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Keeps the given list without copying it, so this object and the caller share a single
     * endpoint list.
     */
    private void setEndpoints(List<Endpoint> endpoints) {
        this.endpoints = endpoints;
    }

    private boolean isDebug() {
        return debug;
    }

    private int getPageCount() {
        return pageCount;
    }

    private int getTimeout() {
        return timeout;
    }

    private int getRetryCount() {
        return retryCount;
    }

    private int getRetryDelay() {
        return retryDelay;
    }

    private int getNetworkType() {
        return networkType;
    }

    private int getPlatform() {
        return platform;
    }

    private List<String> getTags() {
        return tags;
    }

    private List<String> getParams() {
        return params;
    }

    private List<String> getHeaderKeys() {
        return headerKeys;
    }

    private List<String> getCookies() {
        return cookies;
    }

    private String getDeviceId() {
        return deviceId;
    }

    private String getUserToken() {
        return userToken;
    }

    private String getUserAgent() {
        return userAgent;
    }

    private String getSdkVersion() {
        return sdkVersion;
    }

    private String getAppVersion() {
        return appVersion;
    }

    private String getLocale() {
        return locale;
    }

    private String getChannel() {
        return channel;
    }

    private long getTimestamp() {
        return timestamp;
    }

    /**
     * Hands back the stored list itself, so a caller that changes it also changes this object's
     * endpoints.
     */
    private List<Endpoint> getEndpoints() {
        return endpoints;
    }
}
