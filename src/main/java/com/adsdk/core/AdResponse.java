/*
 * Turns a server JSON string into an AdResponse holding one PatchInfo. Callers get null whenever
 * the payload cannot be used. Public fields keep the parsed state, and the private setters are
 * only used inside parse.
 */
package com.adsdk.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class AdResponse {

    public boolean valid = false;
    public List<PatchInfo> ads;
    public long timestamp = 0;
    public String rawJson;

    public AdResponse() {
        // The defaults give a fresh instance an immutable empty ad list and an empty raw string
        // instead of nulls.
        this.ads = Collections.emptyList();
        this.rawJson = "";
    }

    private boolean isValid() {
        return this.valid;
    }

    private List<PatchInfo> getAds() {
        return this.ads;
    }

    private long getTimestamp() {
        return this.timestamp;
    }

    private void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    private void markValid() {
        this.valid = true;
    }

    private void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private void setAds(List<PatchInfo> ads) {
        this.ads = ads;
    }

    private String getRawJson() {
        return this.rawJson;
    }

    /**
     * 解析json
     * @param json 要解析的json数据
     * @return AdResponse
     */
    public static AdResponse parse(String json) {
        AdResponse ar = null;
        // An empty or null string skips parsing and returns null.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject rootJson = new JSONObject(json);
                // optInt yields 0 when "code" is missing or not a number, so a payload without a
                // code is treated as success.
                int code = rootJson.optInt("code");
                if (code != 0) {
                    return null;
                }

                JSONObject dataJson = rootJson.optJSONObject("data");
                if(dataJson == null) return null;
                // For example, {"code":0,"data":{...}} reaches this line. PatchInfo.fromJson
                // decides whether the data object is usable, and a null result rejects the whole
                // response.
                PatchInfo patchInfo = PatchInfo.fromJson(dataJson);
                if(patchInfo == null) {
                    return null;
                }

                ar = new AdResponse();
                ar.markValid();
                ar.setRawJson(json);

                // The list always holds exactly one element. The timestamp is never set here and
                // stays 0.
                List<PatchInfo> list = new ArrayList<>();
                list.add(patchInfo);
                ar.setAds(list);

            } catch(Exception ignored) {
                // ignored
            }
        }
        // Still null if any JSON exception occurred, because ar is assigned only after every check
        // has passed.
        return ar;
    }
}
