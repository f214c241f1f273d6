/*
 * Header part of a lyrics template, built in native code from a parsed JSON root through init.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class TemplateConfigHeader internal constructor() : NativeObject() {
    external fun init(configRoot: Value): TemplateConfigHeader
}
