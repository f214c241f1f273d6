package tv.solrozo.components.ui.work

import tv.solrozo.base.screen.BaseViewModel

class SelectCoverViewModel : BaseViewModel<SelectCoverArguments>() {
  /**
   * Indices start at -1 until a selection is made.
   */
  var frameIndex = -1
  var coverIndex = -1
  var sliderIndex = -1
  var videoWidth = 0.0
  var videoHeight = 0.0
}
