/*
 * Turns a short string code into a parameter name by looking up a Base64 form in a fixed table and
 * decoding it on every call.
 */
package ad.mobile;

import java.util.HashMap;
import java.util.Map;

public final class ParamKeys {

    // Maps short codes to encoded parameter names
    private static final Map<String, String> keyTable = new HashMap<>();

    static {
        keyTable.put("1", "dXNlcl9pZA==");
        keyTable.put("2", "dHJhbnNfaWQ=");
        keyTable.put("3", "cmV3YXJkX25hbWU=");
        keyTable.put("4", "cmV3YXJkX2Ftb3VudA==");
        keyTable.put("5", "ZXh0cmE=");
        keyTable.put("6", "c2lnbg==");
        keyTable.put("7", "YXBwX2lk");
        keyTable.put("8", "c2xvdF9pZA==");
    }

    /**
     * Codes outside "1" through "8" find no entry, so null is what reaches base64Decode.
     */
    public static String get(String key) {
        return CommonUtils.base64Decode(keyTable.get(key));
    }
}
