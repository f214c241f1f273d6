package tv.solrozo.modules.main.main

import tv.solrozo.components.custom.MainFragmentType

/**
 * Starts on the default tab of MainFragmentType.MainSolrozo.
 */
class MainSolrozoViewModel : BaseMainViewModel(MainFragmentType.MainSolrozo.defaultTab)
