package tv.solrozo.components.account

/**
 * Posted on the EventBus by [AccountManager.logout].
 */
class LogoutEvent
