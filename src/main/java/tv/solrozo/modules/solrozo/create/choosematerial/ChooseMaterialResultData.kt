/*
 * Carries the chosen materials back as the result of this screen.
 */
package tv.solrozo.modules.solrozo.create.choosematerial

import tv.solrozo.base.screen.BaseResultData
import tv.solrozo.modules.solrozo.create.components.draft.model.Material

class ChooseMaterialResultData(
    val materials: List<Material>
) : BaseResultData()
