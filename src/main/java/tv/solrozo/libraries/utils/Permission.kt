/*
 * Pairs a permission name with a grant result, which the Context constructor reads from a live
 * check; isGranted follows later changes to grantResult.
 */
package tv.solrozo.libraries.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class Permission(val name: String, var grantResult: Int) {

    val isGranted: Boolean
        get() = grantResult == PackageManager.PERMISSION_GRANTED

    constructor(name: String, context: Context) : this(
        name, ContextCompat.checkSelfPermission(
            context, name
        )
    )
}
