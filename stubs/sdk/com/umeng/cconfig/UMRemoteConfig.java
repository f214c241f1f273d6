// Stand-in for Umeng remote config: no remote values are fetched; values come from the defaults XML given to setDefaults (and a test's setValueForTest).
package com.umeng.cconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public final class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> values = new HashMap<>();

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(RemoteConfigSettings configSettings) {
    }

    /** Reads a <defaultsMap><entry><key/><value/></entry>...</defaultsMap> XML resource. */
    public void setDefaults(int xmlResId) {
        Application app = currentApplication();
        if (app == null) return;
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = app.getResources().getXml(xmlResId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) read.put(key, value == null ? "" : value);
                    tag = null;
                }
            }
        } catch (Exception e) {
            return;
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(read);
        }
    }

    public synchronized String getConfigValue(String key) {
        if (values.containsKey(key)) return values.get(key);
        return defaults.get(key);
    }

    /** Test hook: a value as if fetched from the remote config (null removes it). */
    public synchronized void setValueForTest(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
