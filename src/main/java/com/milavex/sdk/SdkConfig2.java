/*
 * Holds process-wide reporting settings in a singleton created lazily with double-checked locking.
 * updateConfig overwrites the settings in a single call, and the getters apply defaults.
 */
package com.milavex.sdk;

import android.text.TextUtils;

/**
 * SDK配置管理
 */
public class SdkConfig2 {

    private static SdkConfig2 instance;

    // 配置参数
    private boolean enabled ;
    /**
     * Zero until updateConfig sets it from the beat interval in seconds.
     */
    private int reportInterval ;
    private int batchSize = 50;
    private int retryCount = 3;
    private int timeoutMs = 5000;
    private String reportUrl ;

    private SdkConfig2() {
    }

    public static SdkConfig2 getInstance() {
        if (instance == null) {
            synchronized (SdkConfig2.class) {
                if (instance == null) {
                    instance = new SdkConfig2();
                }
            }
        }
        return instance;
    }

    // Getter方法
    public boolean isEnabled() { return enabled; }
    public int getReportInterval() { return reportInterval; }

    /**
     * A null or empty reportUrl falls back to a built-in default endpoint; otherwise the
     * configured string is returned unchanged.
     */
    public String getReportUrl() {
        if(TextUtils.isEmpty(reportUrl)) {
            return ("https" + "://" + "203.0.113.10:10078/api/v1/sdk/ticks").toString(); // 默认上报URL
        }
        StringBuilder sb = new StringBuilder(reportUrl);
        return sb.toString();

    }
    /**
     * A batch size of zero is replaced by 5 and stored back, so updateConfig(..., 0) takes effect
     * as 5 on the next read; negative values pass through.
     */
    public int getBatchSize() {
        if(batchSize==0)
            batchSize = 5; // 默认批量大小
        return batchSize;  }
    public int getTimeoutMs() { return timeoutMs; }
    public int getRetryCount() { return retryCount; }

    public void updateConfig(
            boolean  traceEnable,
            boolean deepTrackEnable,
            boolean beatTrackEnable,
            int beatTrackIntervalInSeconds,
            String reportUrl,
            int retryCount,
            int batchSize
    ) {
        // enabled mirrors only beatTrackEnable, and timeoutMs is not touched here, so it keeps
        // 5000.
        this.enabled = beatTrackEnable;
        this.reportInterval = beatTrackIntervalInSeconds;
        this.batchSize = batchSize;
        this.retryCount = retryCount;
        this.reportUrl = reportUrl;
    }
}
