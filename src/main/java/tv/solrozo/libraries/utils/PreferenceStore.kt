/*
 * Base class giving the preference delegates a SharedPreferences instance, which they reach by
 * casting thisRef.
 */
package tv.solrozo.libraries.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * 用于把属性转换到[SharedPreferences]上的通用父类，如果要使用属性委托，需要继承这个类
 *
 * @param sharedPreferences 此类操作[SharedPreferences]的方式与直接操作[SharedPreferences]的方式一致
 */
abstract class PreferenceStore(sharedPreferences: SharedPreferences) {
    val preferences: SharedPreferences = sharedPreferences

    /**
     * Opens the app-private preferences file called name.
     */
    constructor(application: Application, name: String) : this(
        application.getSharedPreferences(name, Context.MODE_PRIVATE)
    )
}
