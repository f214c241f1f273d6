package app.storage

/** Posted on the EventBus when a purchase (VIP, diamonds, flowers) has been paid. */
class PaySuccessEvent

/**
 * Posted when a work has been published; hasRecordings tells whether it carries the user's
 * recordings, flowerNumber is the flowers the publish earned.
 */
class WorkPublishEvent(val hasRecordings: Boolean, val flowerNumber: Int)

/** Posted when the saved drafts changed. */
class DraftChangedEvent

/** Posted when a face-swap task has been submitted. */
class FaceSwapEvent

/** Posted to bring the karaoke (KTV) tab to the front. */
class ShowKtvEvent
