/*
 * Registers two log receivers with the shared log dispatcher: a no-op receiver, then an array
 * receiver wrapping one plain logger tagged PTG_AD_LOG.
 */
package com.adsdk.core;

import com.torvalia.adsdk.lib.utils.Logger;

/**
 * 日志的初始化
 */
public final class LogSetup {

    private static void initLogging() {
        Logger.LogDispatcher.addLogReceiver(new NoOpLogger());
        Logger.ILogger[] loggers = {new Logger.PlainLogger("PTG_AD_LOG")};
        Logger.LogDispatcher.addLogReceiver(new ArrayLogReceiver(loggers));
    }
}
