/*
 * Plain holder that pairs a FlowTab with an integer index.
 */
package tv.solrozo.modules.main.flow

import tv.solrozo.modules.main.tabs.FlowTab

class FlowPageChangeEvent(
    val tab: FlowTab,
    val index: Int,
)
