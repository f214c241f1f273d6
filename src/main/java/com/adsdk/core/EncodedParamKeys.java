/*
 * Maps the decimal string ids "1" through "27" to Base64-encoded strings in a static map filled
 * once when the class loads, and returns the decoded text through CommonUtil.base64Decode on each
 * lookup.
 */
package com.adsdk.core;

import java.util.HashMap;
import java.util.Map;

public final class EncodedParamKeys {

    // Values are stored encoded and decoded on lookup.
    private static final Map<String, String> keyMap = new HashMap<>();

    static {
        // Ids run without gaps from "1" to "27"; putting an existing id again would silently
        // replace its earlier value.
        keyMap.put("1", "aWQ=");
        keyMap.put("2", "dG9rZW4=");
        keyMap.put("3", "dmVyc2lvbg==");
        keyMap.put("4", "c2RrVmVyc2lvbg==");
        keyMap.put("5", "c2RrVmVyc2lvbkNvZGU=");
        keyMap.put("6", "YXBwVmVyc2lvbg==");
        keyMap.put("7", "YXBwVmVyc2lvbkNvZGU=");
        keyMap.put("8", "ZGlk");
        keyMap.put("9", "YnM=");
        keyMap.put("10", "dWE=");
        keyMap.put("11", "bWFj");
        keyMap.put("12", "d2RwaQ==");
        keyMap.put("13", "aGRwaQ==");
        keyMap.put("14", "dw==");
        keyMap.put("15", "aA==");
        keyMap.put("16", "bW9kZWw=");
        keyMap.put("17", "b3M=");
        keyMap.put("18", "b3N2");
        keyMap.put("19", "dA==");
        keyMap.put("20", "bmV0");
        keyMap.put("21", "bWNj");
        keyMap.put("22", "b2FpZA==");
        keyMap.put("23", "Z2FpZA==");
        keyMap.put("24", "aW1laQ==");
        keyMap.put("25", "c3VwcG9ydA==");
        keyMap.put("26", "c2ln");
        keyMap.put("27", "Y2hhbm5lbA==");
    }

    /**
     * Decodes on every call with no caching; an id that is not one of the 27 keys, such as "0" or
     * "01", makes keyMap.get return null, which is passed straight to base64Decode.
     */
    public static String get(String id) {
        return CommonUtil.base64Decode(keyMap.get(id));
    }

}
