/*
 * Keeps the selected page index and one search keyword per tab; the index starts at the first page
 * and every keyword starts empty.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class ChooseMaterialOnlineViewModel : BaseViewModel<NoneArguments>() {
    var tabIndex: Int = 0
    var allKeyword: String = ""
    var privilegeKeyword: String = ""
    var selectedKeyword: String = ""
}
