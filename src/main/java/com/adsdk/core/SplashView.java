package com.adsdk.core;

import com.torvalia.ptgapi.component.splash.BaseCustomView;

/**
 * State of the splash screen, as the caller can poll it or listen for changes.
 */
public interface SplashView {

    /**
     * 开屏页是否准备好
     * @return 开屏页是否准备好
     */
    boolean isSplashReady();

    /**
     * 开屏页是否显示
     * @return 开屏页是否显示
     */
    boolean isSplashShown();

    /**
     * 监听开屏页是否显示
     * @param listener
     */
    void setVisibilityChanged(BaseCustomView.VisibilityChangedListener listener);
}
