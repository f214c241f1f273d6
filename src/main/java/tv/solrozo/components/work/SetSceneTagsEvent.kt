/*
 * Holds a scene id together with its list of tags as event data.
 */
package tv.solrozo.components.work

class SetSceneTagsEvent(val sceneId: Int, val tags: List<String>)
