/*
 * Wraps one optional string, null when none is given.
 */
package app.storage

class NamedValue(val value: String? = null)
