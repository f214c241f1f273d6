/*
 * Holds the SubTitlePreviewArguments that the fragment reads for its item and flag.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import tv.solrozo.base.screen.BaseViewModel

class SubTitlePreviewViewModel : BaseViewModel<SubTitlePreviewArguments>()
