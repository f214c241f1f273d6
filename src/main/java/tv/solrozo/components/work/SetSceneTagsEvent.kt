package tv.solrozo.components.work

/**
 * Tags arrive as a List, while SceneTagsUpdateRequest takes an Array.
 */
class SetSceneTagsEvent(sceneId: Int, tags: List<String>)
