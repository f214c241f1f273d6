/*
 * Carries a single string of content for a toast.
 */
package tv.solrozo.base

class ToastEvent(val content: String)
