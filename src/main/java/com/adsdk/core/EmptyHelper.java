package com.adsdk.core;

/**
 * 空操作辅助类
 * 
 * 注意：方法为private，外部无法调用
 */
public final class EmptyHelper
{
    /**
     * 空操作方法，不执行任何操作
     */
    private static void noop()
    {
    }
}
