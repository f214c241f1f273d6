// Stand-in for ByteDance Hume's channel reader: no channel is written into this build, so there is none to read.
package com.bytedance.hume.readapk;

import android.content.Context;

public final class HumeSDK {
    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
