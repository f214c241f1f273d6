/*
 * Base for setting items; each subclass fixes an int type code once, at construction.
 */
package tv.solrozo.modules.main.setting;

public abstract class SettingItem {

    public final int type;

    public SettingItem(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }
}
