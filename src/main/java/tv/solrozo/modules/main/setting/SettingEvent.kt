package tv.solrozo.modules.main.setting

/**
 * Tells the settings screen that the cache was cleared.
 */
class SettingEvent
