/*
 * Base for classes that hold one SharedPreferences instance, either passed in or opened by name in
 * private mode.
 */
package tv.solrozo.libraries.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

abstract class SharedPrefsHolder(val preferences: SharedPreferences) {
    constructor(application: Application, name: String)
            : this(application.getSharedPreferences(name, Context.MODE_PRIVATE))
}
