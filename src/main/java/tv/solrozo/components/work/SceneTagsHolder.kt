/*
 * Takes a scene id and a tag list as plain constructor parameters and declares no properties.
 */
package tv.solrozo.components.work

class SceneTagsHolder(id: Int, tags: List<String>)
