/*
 * Plain holder that carries only a FlowTab, with no other state.
 */
package tv.solrozo.modules.main.flow

import tv.solrozo.modules.main.tabs.FlowTab

class FlowMoreButtonEvent(
    val tab: FlowTab,
)
