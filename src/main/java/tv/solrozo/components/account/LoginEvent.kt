package tv.solrozo.components.account

/**
 * Posted on the EventBus by [AccountManager.login].
 */
class LoginEvent
