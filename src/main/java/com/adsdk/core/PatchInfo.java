/*
 * Holds one patch description read from JSON: a name, a numeric version, a download URL, the sUrl
 * and eUrl values and a hash. fromJson is the only code that fills it, and it marks every object
 * it builds as valid.
 */
package com.adsdk.core;

import org.json.JSONObject;

/**
 * 补丁信息类
 * 
 * 功能：
 * - 存储补丁的各项信息
 * - 提供从JSON创建补丁信息的方法
 */
public final class PatchInfo {
    public String name;           // 补丁名称
    public long version;          // 补丁版本
    public String url;            // 补丁下载地址
    public String startUrl;       // JSON字段sUrl
    public String endUrl;         // JSON字段eUrl
    public String hash;           // 补丁哈希值
    /**
     * Stays false only on objects built directly; fromJson sets it true before reading any field.
     */
    public boolean valid = false; // 补丁是否有效

    // ==================== Getter 方法 ====================

    private String getName() {
        return this.name;
    }

    private String getUrl() {
        return this.url;
    }

    private long getVersion() {
        return version;
    }

    private String getHash() {
        return hash;
    }

    private String getEndUrl() {
        return this.endUrl;
    }

    private String getStartUrl() {
        return this.startUrl;
    }

    private boolean isValid() {
        return this.valid;
    }

    // ==================== Setter 方法 ====================

    private void setName(String name) {
        this.name = name;
    }

    private void setVersion(long version) {
        this.version = version;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    private void setHash(String hash) {
        this.hash = hash;
    }

    private void setEndUrl(String endUrl) {
        this.endUrl = endUrl;
    }

    private void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    private void markValid() {
        this.valid = true;
    }

    /**
     * 从JSON对象创建PatchInfo
     * 
     * @param json JSON对象
     * @return PatchInfo对象，json为null时返回null
     */
    public static PatchInfo fromJson(JSONObject json) {
        // Remains null only when json is null; a non-null object always yields a PatchInfo,
        // because the opt methods return defaults instead of throwing for missing keys.
        PatchInfo patchInfo = null;
        if (json != null) {
            try {
                patchInfo = new PatchInfo();
                patchInfo.valid = true;
                patchInfo.name = json.optString("name");
                // optLong gives 0 when the key is absent or not numeric, so a missing version
                // reads as 0.
                patchInfo.version = json.optLong("version");
                patchInfo.url = json.optString("url");
                patchInfo.startUrl = json.optString("sUrl");
                patchInfo.endUrl = json.optString("eUrl");
                patchInfo.hash = json.optString("hash");
            } catch (Throwable e) {
                // 忽略异常
            }
        }
        return patchInfo;
    }
}
