/*
 * Holds the two edited tag texts and which field has focus.
 */
package tv.solrozo.components.ui.work

import tv.solrozo.base.screen.BaseViewModel

class ModifyTagViewModel : BaseViewModel<ModifyTagArguments>() {

    var tag1 = ""

    var tag2 = ""

    /**
     * 1 or 2 names the focused field; -1 means neither.
     */
    var focusedTag = -1

}
