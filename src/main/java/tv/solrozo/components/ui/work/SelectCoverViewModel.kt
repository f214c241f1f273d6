package tv.solrozo.components.ui.work

import tv.solrozo.base.screen.BaseViewModel

class SelectCoverViewModel : BaseViewModel<SelectCoverArguments>() {
  /**
   * The strip size and sliderIndex start at -1 until they are set.
   */
  var stripWidth = -1
  var stripHeight = -1
  var sliderIndex = -1
  var coverTime = 0.0
  var videoDuration = 0.0
}
