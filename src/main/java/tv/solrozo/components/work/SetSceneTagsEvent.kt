package tv.solrozo.components.work

/**
 * Tags arrive as a List, while SceneTagsUpdateRequest takes an Array.
 */
internal class SetSceneTagsEvent(sceneId: Int, tags: List<String>)
