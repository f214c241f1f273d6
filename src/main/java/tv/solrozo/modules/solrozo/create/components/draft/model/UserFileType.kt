/*
 * Enum pairing each user file kind with its string value.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

enum class UserFileType(val value: String) {
    PHOTO("photo"),
    VIDEO("video")
}
