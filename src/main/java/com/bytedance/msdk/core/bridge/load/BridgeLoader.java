package com.bytedance.msdk.core.bridge.load;

import android.content.Context;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.msdk.api.model.AdRequest;
import com.bytedance.msdk.core.media.MediaInfo;

/**
 * 通过 Bridge 加载广告的加载器
 */
public interface BridgeLoader {
    /**
     * 开始加载
     *
     * @param context  context
     * @param bridge   bridge
     * @param request  请求广告对象
     * @param info     mediaInfo
     * @param callback 回调
     */
    void load(Context context, Bridge bridge, AdRequest request, MediaInfo info, LoadCallback callback);
}
