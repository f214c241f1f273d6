/*
 * Maps each scene source to the Int code stored in value.
 */
package tv.solrozo.modules.solrozo.create.components.draft

enum class SceneSource(val value: Int) {
    Online(1),
    Work(2),
    Local(3),
}
