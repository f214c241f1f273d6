/*
 * Opaque native handle for the vlog template settings, constructible only inside this module and
 * read through VLogRenderContext.templateConfig.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

class TemplateConfig internal constructor() : NativeObject() {
}
