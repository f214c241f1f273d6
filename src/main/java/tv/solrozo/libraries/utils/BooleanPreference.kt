/*
 * Maps one Boolean property to the owning PreferenceStore's SharedPreferences under the property
 * name, keeping the last read or written value in memory.
 */
package tv.solrozo.libraries.utils

import kotlin.reflect.KProperty

/**
 * [Boolean]属性委托，只能对[PreferenceStore]及其子类操作
 *
 * @param defaultValue 默认的属性值，当[PreferenceStore]中的数据不存在时，有此值决定，暂不提供lambda输入，如果确实需要则自行解决
 */
class BooleanPreference(private val defaultValue: Boolean) {
    private var cachedValue: Boolean? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        val cache = cachedValue
        // Once cached, reads skip preferences, so writes made elsewhere under the same key go
        // unseen.
        if (cache != null) return cache

        val pref = thisRef as? PreferenceStore
        return if (pref == null) {
            defaultValue
        } else {
            val value = pref.preferences.getBoolean(
                property.name, defaultValue
            )
            cachedValue = value
            value
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        cachedValue = value

        val pref = thisRef as? PreferenceStore
        if (pref != null) {
            val editor = pref.preferences.edit()
            editor.putBoolean(property.name, value)
            // commit writes synchronously, blocking the calling thread until saved.
            editor.commit()
        }
    }
}
