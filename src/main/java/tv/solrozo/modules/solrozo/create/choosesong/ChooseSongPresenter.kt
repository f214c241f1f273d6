/*
 * Presenter for the song chooser screen; it adds no behavior.
 */
package tv.solrozo.modules.solrozo.create.choosesong

import tv.solrozo.base.screen.BasePresenter

class ChooseSongPresenter : BasePresenter()
