/*
 * Share target scenes, each carrying the integer value sent for it.
 */
package tv.solrozo.components.social

enum class WXShareScene(val value: Int) {
    Session(0),
    Timeline(1),
}
