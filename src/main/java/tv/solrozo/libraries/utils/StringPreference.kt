/*
 * Maps one String property to the owning PreferenceStore's SharedPreferences by property name and
 * caches the last read or written value.
 */
package tv.solrozo.libraries.utils

import kotlin.reflect.KProperty

/**
 * [String]属性委托，只能对[PreferenceStore]及其子类操作
 *
 * @param defaultValue 默认的属性值，当[PreferenceStore]中的数据不存在时，有此值决定，暂不提供lambda输入，如果确实需要则自行解决
 */
class StringPreference(private val defaultValue: String = "") {
    private var cachedValue: String? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        val cache = cachedValue
        if (cache != null) return cache

        val pref = thisRef as? PreferenceStore
        return if (pref == null) {
            defaultValue
        } else {
            // getString is declared nullable, so the elvis falls back to defaultValue to keep the
            // non-null return type.
            val value = pref.preferences.getString(
                property.name, defaultValue
            ) ?: defaultValue
            cachedValue = value
            value
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // Cached first, so later reads return value even without a PreferenceStore owner.
        cachedValue = value

        val pref = thisRef as? PreferenceStore
        if (pref != null) {
            val editor = pref.preferences.edit()
            editor.putString(property.name, value)
            editor.commit()
        }
    }
}
