/*
 * Holds two integer screen settings that fromJson reads from a JSON object; a null object leaves
 * both at 0.
 */
package ad.mobile;

import org.json.JSONObject;

/**
 * 横竖屏配置
 */
public final class ScreenConfig {
    public int screenType;
    public int screenMode;

    private static ScreenConfig fromJson(JSONObject o) {
        ScreenConfig r = new ScreenConfig();
        if (o != null) {
            // optInt gives 0 when the key is missing or not numeric, so partial JSON still builds
            // a config.
            r.screenType = o.optInt("screenType");
            r.screenMode = o.optInt("screenMode");
        }
        return r;
    }

    private int getScreenType() {
        return screenType;
    }

    private void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    private int getScreenMode() {
        return screenMode;
    }

    private void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }
}
