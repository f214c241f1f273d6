/*
 * Lists the main-screen tabs, each flagged for login and light status bar.
 */
package tv.solrozo.components.custom

enum class MainTab constructor(val shouldLogin: Boolean, val useLightStatusBar: Boolean) {
    Flow(false, false),
    KTV(false, true),
    Chat(true, true),
    Mine(true, true),
    Create(false, false)
}
