/*
 * One credits entry of the vlog, pairing an optional title with an array of names; init creates it
 * empty.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

class UserConfigStaff : NativeObject() {

    var name: Array<String>
        external get
        external set
    var title: String?
        external get
        external set

    external fun init(): UserConfigStaff
}
