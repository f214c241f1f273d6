/*
 * Adds nothing to BasePresenter; it only fills the presenter type slot of
 * ChooseSongImportHelpFragment.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.screen.BasePresenter

class ChooseSongImportHelpPresenter : BasePresenter() {

}
