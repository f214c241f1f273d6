/*
 * Setting item holding one fixed float value, and always tagged with type code 2 through the
 * SettingItem constructor.
 */
package tv.solrozo.modules.main.setting;

public final class FloatSettingItem extends SettingItem {

    public final float value;

    public FloatSettingItem(float value) {
        super(2);
        this.value = value;
    }

    public final float getValue() {
        return this.value;
    }
}
