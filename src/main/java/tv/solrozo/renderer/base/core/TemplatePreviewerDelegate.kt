/*
 * Callback contract with a single onReady hook that passes back the previewer.
 */
package tv.solrozo.renderer.base.core

import tv.solrozo.renderer.library.foundation.NativeInterface

interface TemplatePreviewerDelegate : NativeInterface {
    fun onReady(previewer: TemplatePreviewer)
}
