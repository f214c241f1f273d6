/*
 * Holds strategy settings: boot and update marks, request rules, a host, a timeout and a polling
 * interval. The fields are public, and only getIntervalSeconds is publicly readable through a
 * method. Both time getters replace values that are too small with a 10-second default.
 */
package com.adsdk.core;

import java.util.List;

public class StrategyConfig {

    public String boot_mark;
    public String update_mark;
    public List<RequestParams> rules;
    public String host;
    public long timeoutSeconds;
    public long intervalSeconds;

    private String getHost() {
        return this.host;
    }

    private void setRules(List<RequestParams> rulesList) {
        this.rules = rulesList;
    }

    private void setTimeoutSeconds(long timeoutS) {
        this.timeoutSeconds = timeoutS;
    }

    private List<RequestParams> getRules() {
        return this.rules;
    }

    private String getBoot_mark() {
        return this.boot_mark;
    }

    private String getUpdate_mark() {
        return this.update_mark;
    }

    private long getTimeoutSeconds() {
        // Zero or negative timeouts fall back to 10, e.g. 0 → 10 and 25 → 25.
        return this.timeoutSeconds <= 0 ? 10L : this.timeoutSeconds;
    }

    public final long getIntervalSeconds() {
        // Anything under 10, including negative values, is raised to 10, e.g. 5 → 10 and 30 → 30.
        return this.intervalSeconds < 10 ? 10L : this.intervalSeconds;
    }

    private void setHost(String host) {
        this.host = host;
    }

    private void setIntervalSeconds(long interval) {
        this.intervalSeconds = interval;
    }

    private void setBoot_mark(String bootmark) {
        this.boot_mark = bootmark;
    }

    private void setUpdate_mark(String updatemark) {
        this.update_mark = updatemark;
    }
}
