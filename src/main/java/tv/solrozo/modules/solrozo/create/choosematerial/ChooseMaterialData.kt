/*
 * Tracks the materials picked on this screen, keeping a list in pick order and a parallel set of
 * URI strings for fast membership checks; add and remove update both under the instance lock.
 */
package tv.solrozo.modules.solrozo.create.choosematerial

import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseScopedData
import tv.solrozo.modules.solrozo.create.components.draft.model.Material

@Serializable
class ChooseMaterialData : BaseScopedData() {

    @Contextual
    val materials: ArrayList<Material> = arrayListOf()

    private val pathSet: HashSet<String> = hashSetOf()

    lateinit var arguments: ChooseMaterialArguments

    fun getMaterial(uri: Uri): Material? = materials.find { it.uri == uri }

    fun hasMaterial(uri: Uri): Boolean = pathSet.contains(uri.toString())

    /**
     * Needs arguments set first; e.g. with a cap of 9, a tenth pick is allowed only in free-style
     * mode.
     */
    fun isAddMaterial(): Boolean = materials.size < arguments.maxSelectCount || arguments.isFreeStyle

    @Synchronized
    fun addMaterial(material: Material) {
        pathSet.add(material.uri.toString())
        materials.add(material)
    }

    @Synchronized
    fun removeMaterial(uri: Uri) {
        materials.removeIf { it.uri == uri }
        pathSet.remove(uri.toString())
    }
}
