/*
 * Serializable pairing of one SceneItemContent with one SceneItemUser, both required.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable

@Serializable
class SceneItem(val scene: SceneItemContent, val user: SceneItemUser)
