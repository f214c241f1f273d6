package tv.solrozo.components.custom

/**
 * Posted on the EventBus when a main tab is selected; [index] picks a sub-tab of that tab, -1 for none.
 */
class TabSwitchEvent(val tab: MainTab, val index: Int = -1)
