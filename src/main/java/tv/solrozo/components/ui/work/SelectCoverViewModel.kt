package tv.solrozo.components.ui.work

import tv.solrozo.base.screen.BaseViewModel

class SelectCoverViewModel : BaseViewModel<SelectCoverArguments>() {
  /**
   * Indices start at -1 until a selection is made.
   */
  var coverFrameIndex = -1
  var coverFrameCount = -1
  var sliderIndex = -1
  var cropX = 0.0
  var cropY = 0.0
}
