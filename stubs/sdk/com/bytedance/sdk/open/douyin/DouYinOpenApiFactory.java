// Stand-in for the Douyin open SDK's factory.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class DouYinOpenApiFactory {
    private DouYinOpenApiFactory() {
    }

    public static boolean init(DouYinOpenConfig openConfig) {
        return openConfig != null;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi();
    }
}
