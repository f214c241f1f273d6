/*
 * Pairs a cdn string with an origin string, both exposed as read-only properties.
 */
package tv.solrozo.components.work

class WorkDownloadTask(val cdn: String, val origin: String)
