/*
 * Sticky bus event carrying what UpdateDialog needs to show an update.
 */
package tv.solrozo.main

class UpdateEvent(val message: String, val updateUrl: String, val coerce: Boolean)
