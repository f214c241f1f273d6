/*
 * An object used as a ConfigRequest-to-Boolean function: invoke calls name() on its argument, then
 * always throws NullPointerException.
 */
package tv.solrozo.processor

import processing.ConfigRequest

internal object RouterProcessorScreenAnnotation : (ConfigRequest) -> Boolean {
    override fun invoke(element: ConfigRequest): Boolean {
        element.name()
        throw NullPointerException()
    }
}
