/*
 * Keeps the serializable selection shared by the gallery screens. materials holds the picked items
 * in order, and pathSet mirrors their URI strings for lookup and position. Adding and removing are
 * synchronized, but reads are not.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseScopedData
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialArguments
import tv.solrozo.modules.solrozo.create.components.draft.model.Material

@Serializable
class ChooseGalleryMaterialData : BaseScopedData() {

    @Contextual
    val materials: ArrayList<Material> = ArrayList()
    private val pathSet: LinkedHashSet<String> = LinkedHashSet()
    lateinit var arguments: ChooseMaterialArguments

    @Synchronized
    fun addMaterial(material: Material) {
        // Adding a URI that is already present leaves pathSet unchanged but appends the material
        // to materials again.
        pathSet.add(material.uri.toString())
        materials.add(material)
    }

    @Synchronized
    fun removeMaterial(uri: Uri) {
        materials.removeIf {
            it.uri == uri
        }
        pathSet.remove(uri.toString())
    }

    // At most 60 materials can be selected.
    fun isAddMaterial(): Boolean {
        return (materials.size < 60)
    }

    fun hasMaterial(uri: Uri) = pathSet.contains(uri.toString())

    /**
     * Returns the insertion position, found by a linear scan, or -1 if the URI is absent. After
     * adding a, b and c, indexOf(b) is 1.
     */
    fun indexOf(uri: Uri) = pathSet.indexOf(uri.toString())

    fun getMaterial(uri: Uri): Material? {
        materials.forEach {
            if (it.uri == uri) {
                return it
            }
        }
        return null
    }

}
