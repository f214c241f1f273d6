// Stand-in for BDConvert's config.
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;
import com.bytedance.ads.convert.depend.CustomOaidCallback;

public class BDConvertConfig {
    public void setCustomAndroidIDCallback(CustomAndroidIDCallback callback) {
    }

    public void setCustomOaidCallback(CustomOaidCallback callback) {
    }

    public void setEnableLog(boolean enable) {
    }
}
