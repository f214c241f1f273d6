package tv.solrozo.modules.main.tabs

import kotlinx.serialization.json.JsonElement

/**
 * One page of a user's info pager; params are merged into the page arguments.
 */
class UserTab(
    val id: Long,
    val key: String,
    val title: String,
    val path: String,
    val params: HashMap<String, JsonElement>? = null,
    val isDefaultChecked: Boolean = false,
)

/**
 * The user tabs MainModule builds. Scene tabs show only for users that have scenes.
 */
object UserTabs {
    var tabs: List<UserTab> = emptyList()

    fun tabsFor(showScene: Boolean): List<UserTab> =
        if (showScene) tabs else tabs - defaultTabs().toSet()

    /**
     * The tabs hidden by default: the scene ones.
     */
    fun defaultTabs(): List<UserTab> = tabs.filter { it.key.endsWith("scene") }
}
