package com.adsdk.core;

/**
 * 广告分层加载接口，子类必须实现
 *
 * @param <S> 广告位参数
 * @param <L> 回调参数
 */
public interface LayerLoader<S, L> {
    /**
     * Each layer load reports through the listener, which drives the next layer.
     */
    void loadLayer(S adSlot, AdGroup adGroups, L listener);
}
