/*
 * Preference store opened under STORE_NAME that defines the keys for plugin records and plugin
 * configuration; its private constructor allows creation only from inside this class.
 */
package com.adsdk.core;

import android.content.Context;

/**
 * PL 为插件的前缀
 */
public class PluginStore extends PrefStore {

    private static final String STORE_NAME = "rubbish_data";

    /**
     * 插件记录
     */
    public static final String PL_PLUGIN_RECORDS = "PL_PLUGIN_RECORDS";

    /**
     * 插件配置
     */
    public static final String PL_PLUGIN_CONFIG = "PL_PLUGIN_CONFIG";

    private PluginStore(Context context) {
        super(context, STORE_NAME);
    }
}
