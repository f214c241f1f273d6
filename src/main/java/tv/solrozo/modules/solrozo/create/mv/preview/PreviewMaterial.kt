/*
 * Holds one preview item's index, count, logo path, video path and description, all read-only
 * after construction.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

class PreviewMaterial(val index: Int, val count: Int, val logoPath: String, val videoPath: String, val describe: String) {

}
