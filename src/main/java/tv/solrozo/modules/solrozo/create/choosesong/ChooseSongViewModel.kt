/*
 * View model for the song chooser screen, adding no state of its own.
 */
package tv.solrozo.modules.solrozo.create.choosesong

import tv.solrozo.base.screen.BaseViewModel

class ChooseSongViewModel : BaseViewModel<ChooseSongArguments>()
