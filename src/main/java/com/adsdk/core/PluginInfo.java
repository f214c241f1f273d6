/*
 * Records metadata for one plugin file, namely source, name, version, paths, hash, modify time and
 * two report URLs, and converts it to and from a JSONObject. The JSON constructor and toJson use
 * the same keys, so data written by one reads back through the other.
 */
package com.adsdk.core;

import org.json.JSONObject;

public final class PluginInfo {
    public String source; // 来源
    public String name; // 插件名称
    public long version; // 插件版本号
    public String installPath; // 安装路径
    public String sourcePath; // 源文件路径
    public String hash; // 文件hash
    public long lastModifyTime; // 最近修改时间
    public String loadSuccessUrl; // 上报url
    public String loadErrorUrl; // 上报url

    /**
     * Hash comes last, after both URLs, unlike the field order.
     */
    public PluginInfo(String source, String name, long version, String installPath, String sourcePath,
                      long lastModifyTime, String loadSuccessUrl, String loadErrorUrl, String hash) {
        this.source = source;
        this.name = name;
        this.version = version;
        this.installPath = installPath;
        this.sourcePath = sourcePath;
        this.lastModifyTime = lastModifyTime;
        this.loadSuccessUrl = loadSuccessUrl;
        this.loadErrorUrl = loadErrorUrl;
        this.hash = hash;
    }

    /**
     * Missing keys do not throw: optString gives an empty string and optLong gives 0, so an absent
     * version reads as 0.
     */
    public PluginInfo(JSONObject o) {
        name = o.optString("name");
        version = o.optLong("version");
        installPath = o.optString("installPath");
        sourcePath = o.optString("sourcePath");
        lastModifyTime = o.optLong("lastModifyTime");
        source = o.optString("source");
        loadSuccessUrl = o.optString("loadSucUrl");
        loadErrorUrl = o.optString("loadErrUrl");
        hash = o.optString("hash");
    }

    public JSONObject toJson() {
        JSONObject o = new JSONObject();
        // Any exception from put is swallowed, so an object is always returned; a null field value
        // removes its key, and that field later reads back as "".
        try {
            o.put("name", name);
            o.put("version", version);
            o.put("installPath", installPath);
            o.put("sourcePath", sourcePath);
            o.put("lastModifyTime", lastModifyTime);
            o.put("source", source);
            // The URLs are stored as loadSucUrl and loadErrUrl, matching the keys the JSON
            // constructor reads.
            o.put("loadSucUrl", loadSuccessUrl);
            o.put("loadErrUrl", loadErrorUrl);
            o.put("hash", hash);

        } catch (Throwable ignored){

        }
        return o;
    }
}
