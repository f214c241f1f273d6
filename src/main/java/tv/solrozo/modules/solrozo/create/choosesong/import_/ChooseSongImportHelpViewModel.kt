/*
 * Empty view model, typed to ChooseSongImportHelpArguments, that fills the view model slot of the
 * help screen.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.screen.BaseViewModel

class ChooseSongImportHelpViewModel : BaseViewModel<ChooseSongImportHelpArguments>() {

}
