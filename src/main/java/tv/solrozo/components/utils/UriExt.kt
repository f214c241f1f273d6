/*
 * Gives the bare path for file URIs, empty if absent, and the full string for any other URI.
 */
package tv.solrozo.components.utils

import android.net.Uri
import tv.solrozo.libraries.utils.FileUtils

fun Uri.toPathString(): String {
    return if (FileUtils.isFileUri(this)) {
        path ?: ""
    } else {
        toString()
    }
}
