/*
 * Presenter for the single-course screen; it adds nothing to the base presenter's creation
 * handling.
 */
package tv.solrozo.modules.solrozo.course

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class SingleCoursePresenter : BasePresenter() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
