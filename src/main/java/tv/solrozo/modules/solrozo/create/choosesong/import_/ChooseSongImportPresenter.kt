/*
 * Declares a presenter that adds nothing to BasePresenter.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.screen.BasePresenter

class ChooseSongImportPresenter : BasePresenter()
