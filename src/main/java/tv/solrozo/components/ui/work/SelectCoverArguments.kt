/*
 * Bundles a Uri with a width and height as serializable screen arguments.
 */
package tv.solrozo.components.ui.work

import android.net.Uri
import kotlinx.serialization.Serializable
import tv.solrozo.base.UriSerializer
import tv.solrozo.base.screen.BaseArguments

/**
 * Uri has no built-in kotlinx serializer, so UriSerializer encodes that field.
 */
@Serializable
class SelectCoverArguments(
    @Serializable(with = UriSerializer::class)
    val uri: Uri,
    val width: Int,
    val height: Int,
) : BaseArguments()
