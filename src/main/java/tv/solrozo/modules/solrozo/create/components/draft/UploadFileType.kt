/*
 * Upload types, where value is the Int that QueryUploadInfoRequest sends as its type query.
 */
package tv.solrozo.modules.solrozo.create.components.draft

enum class UploadFileType(val value: Int) {
    Scene(1),
    Audio(2),
}
