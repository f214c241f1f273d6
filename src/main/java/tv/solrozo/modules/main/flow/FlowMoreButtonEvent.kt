package tv.solrozo.modules.main.flow

import tab.FlowTab

/**
 * Carries the tab whose more button was pressed.
 */
class FlowMoreButtonEvent(
    val tab: FlowTab,
)
