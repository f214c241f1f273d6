/*
 * Holds one mutable tab index that starts at 0.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.screen.BaseViewModel

class ChooseSongImportViewModel : BaseViewModel<ChooseSongImportArguments>() {
    // tab索引
    var tabIndex = 0
}
