/*
 * View model whose arguments are typed as MySingleFaceMaterialArguments, which the presenter
 * reads.
 */
package tv.solrozo.modules.solrozo.scene

import tv.solrozo.base.screen.BaseViewModel

class MySingleFaceMaterialViewModel : BaseViewModel<MySingleFaceMaterialArguments>()
