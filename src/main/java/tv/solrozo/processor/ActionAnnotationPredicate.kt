/*
 * Private predicate: resolves the element, then always throws NullPointerException.
 */
package tv.solrozo.processor

import element.SourceElement

private val actionElementPredicate: (SourceElement) -> Boolean = { it.resolve(); throw NullPointerException() }
