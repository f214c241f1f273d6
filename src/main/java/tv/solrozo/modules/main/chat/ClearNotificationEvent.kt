package tv.solrozo.modules.main.chat

/**
 * Posted by the chat screen's clear button; the notification list marks everything read.
 */
class ClearNotificationEvent
