package tv.solrozo.base

/**
 * The title and text of the note shown while the system asks for a permission.
 */
data class PermissionTip(val title: String, val description: String)
