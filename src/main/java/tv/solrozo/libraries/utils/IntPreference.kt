/*
 * Maps one Int property to the owning PreferenceStore's SharedPreferences under the property name,
 * caching the value in the delegate after the first read or any write.
 */
package tv.solrozo.libraries.utils

import kotlin.reflect.KProperty

/**
 * [Int]属性委托，只能对[PreferenceStore]及其子类操作
 *
 * @param defaultValue 默认的属性值，当[PreferenceStore]中的数据不存在时，有此值决定，暂不提供lambda输入，如果确实需要则自行解决
 */
class IntPreference(private val defaultValue: Int = 0) {
    private var cachedValue: Int? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        val cache = cachedValue
        if (cache != null) return cache

        val pref = thisRef as? PreferenceStore
        return if (pref == null) {
            // Without a PreferenceStore owner the default is returned uncached; setValue still
            // caches, so later reads return the written value.
            defaultValue
        } else {
            val value = pref.preferences.getInt(
                property.name, defaultValue
            )
            cachedValue = value
            value
        }
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        cachedValue = value

        val pref = thisRef as? PreferenceStore
        if (pref != null) {
            val editor = pref.preferences.edit()
            editor.putInt(property.name, value)
            editor.commit()
        }
    }
}
