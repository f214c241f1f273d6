/*
 * Offers static debug, info, warn and error logging methods whose bodies are empty, so every
 * message built by callers such as VideoPreloadTask is discarded. None of these methods reads the
 * tag or the debug flag.
 */
package com.adsdk.core;

/**
 * 视频缓存日志工具类
 * 各级别日志方法均为空实现
 */
public final class VideoCacheLog {
    private static final String TAG = "VideoCacheTag";   // 日志标签
    private static boolean debugEnabled = false; // 调试模式开关

    /**
     * 调试级别日志（空实现）
     *
     * @param msg 日志消息
     */
    public static void debug(String msg) {
    }

    /**
     * 信息级别日志（空实现）
     *
     * @param msg 日志消息
     */
    public static void info(String msg) {
    }

    /**
     * 警告级别日志（空实现）
     *
     * @param msg 日志消息
     */
    public static void warn(String msg) {
    }

    /**
     * 错误级别日志（空实现）
     *
     * @param msg 日志消息
     */
    public static void error(String msg) {
    }

    /**
     * 设置是否开启调试模式
     *
     * @param debug 是否开启调试模式
     */
    private static void setDebug(boolean debug) {
        debugEnabled = debug;
    }
}
