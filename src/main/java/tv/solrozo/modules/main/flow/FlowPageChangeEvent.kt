package tv.solrozo.modules.main.flow

import tab.FlowTab

/**
 * Carries the tab and the page index it moved to.
 */
class FlowPageChangeEvent(
    val tab: FlowTab,
    val index: Int,
)
