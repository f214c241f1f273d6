/*
 * Maps photo and video scenes to Int codes 1 and 2.
 */
package tv.solrozo.modules.solrozo.create.components.draft

enum class SceneType(val value: Int) {
    Photo(1),
    Video(2),
}
