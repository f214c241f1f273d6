/*
 * Exposes one shared manager through Holder's static final field, which is set when Holder is
 * first loaded. Each createAdLoader call returns a new OneAdLoader, and getSDKVersion returns a
 * fixed decoded string.
 */
package com.talnobex.insightvision.openadsdk.manager;

import android.content.Context;

import com.talnobex.insightvision.openadsdk.api.IAdLoader;
import com.talnobex.insightvision.openadsdk.api.IAdManager;
import com.talnobex.insightvision.openadsdk.loader.OneAdLoader;

import ads.StringDecoder;

/**
 * 广告管理器实现
 */
public class OneAdManager implements IAdManager {

    /**
     * The constructor is public, so instances other than the Holder one can be created.
     */
    public OneAdManager() {
    }

    public static OneAdManager getInstance() {
        return Holder.get();
    }

    /**
     * 使用内部类的方式来实现单例
     */
    public abstract static class Holder {
        public static final OneAdManager INSTANCE = new OneAdManager();

        public static OneAdManager get() {
            return INSTANCE;
        }
    }

    @Override
    public IAdLoader createAdLoader(Context context) {
        // The context is not used. Each loader is new, so the splash state cached in a OneAdLoader
        // is never shared between loaders.
        return new OneAdLoader();
    }

    @Override
    public String getSDKVersion() {
        return StringDecoder.decode("2/1/22`xn");
    }
}
