/*
 * Builds the URL for a request that supplies no body parameters. It takes urlTemplate, substitutes
 * the current time in whole seconds for one token and a value from the wrapped request's extra map
 * for another, then logs and returns the result. The substituted string is written back into
 * urlTemplate, so later calls find those tokens already replaced.
 */
package app.ads2;

import android.text.TextUtils;

import java.util.Map;

public final class AdEventRequest extends BaseRequestBuilder {
    public String urlTemplate;

    @Override
    public boolean isJsonBody() {
        return false;
    }

    @Override
    public Map bodyParams() {
        return null;
    }

    @Override
    public String getUrl() {
        // 替换 url 模板中的占位符
        if (!TextUtils.isEmpty(urlTemplate)) {
            if (urlTemplate.contains(StringDecryptor.decrypt("``UJNFTUBNQ``"))) {
                // replaceAll treats the token as a regular expression; the seconds value is
                // System.currentTimeMillis() / 1000, e.g. 1700000000123 ms becomes 1700000000.
                urlTemplate = urlTemplate.replaceAll(StringDecryptor.decrypt("``UJNFTUBNQ``"), String.valueOf(System.currentTimeMillis() / 1000L));
            }
            if (urlTemplate.contains(StringDecryptor.decrypt("``NUZQF``"))) {
                String extraValue;
                // A missing map or key gives an empty value, and an empty value leaves the token
                // in the template instead of erasing it.
                if (request.getExtraMap() != null && request.getExtraMap().containsKey(StringDecryptor.decrypt("uzqf"))) {
                    extraValue = (String) request.getExtraMap().get(StringDecryptor.decrypt("uzqf"));
                } else {
                    extraValue = "";
                }
                if (!TextUtils.isEmpty(extraValue)) {
                    urlTemplate = urlTemplate.replaceAll(StringDecryptor.decrypt("``NUZQF``"), extraValue);
                }
            }
        }
        Logger2.logDebug(StringDecryptor.decrypt("FyqptfSfrvftuCvjmefs"), StringDecryptor.decrypt("hfuVsm!;!") + urlTemplate);
        return urlTemplate;
    }
}
